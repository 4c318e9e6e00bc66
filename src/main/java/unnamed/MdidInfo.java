/*
 * Holds one OAID string, which is null until setOaid is called.
 */
package unnamed;

/** The device's advertising ids (OAID) as the OAID providers give them. */
public class MdidInfo {
    private String oaid;

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
