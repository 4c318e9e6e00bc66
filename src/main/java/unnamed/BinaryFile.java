/*
 * Plain holders with public fields. Header keeps the byte order, table offset and entry size;
 * Entry keeps one entry's type, offset, address and size.
 */
package unnamed;

/** The pieces of an ELF file that EntryHeader reads: where the program-header table is, and one of its entries. */
public class BinaryFile {
    public static class Header {
        public boolean bigEndian;
        public long tableOffset;
        public long entrySize;
    }

    public static class Entry {
        public long type;
        public long offset;
        public long address;
        public long size;
    }
}
