/*
 * Checks small device facts and file parsing. These are the device id parity and the network flag,
 * whether a stored register time is kept or reset depending on install_id, and reading a value by
 * id from an APK signing block that the test builds byte by byte inside a real zip.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DeviceFactsTest {
    @Test
    public void packageHashParityFollowsTheDeviceIdsLastCharacter() throws Exception {
        TestSdk.init();
        for (String id : new String[]{"device-4", "device-7"}) {
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
            // The id is changed between the two checks, so the result has to be read again each
            // time: "device-4" must give true and "device-7" false.
            assertEquals(id.endsWith("4"), DeviceInfoUtils.isDeviceIdEven());
        }
        assertTrue(DeviceInfoUtils.isNetworkConnected(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void registerTimeStaysForARegisteredDeviceAndIsClearedForAnUnregisteredOne() throws Exception {
        AppStorage storage = new AppStorage(RuntimeEnvironment.getApplication(), "device_header");
        storage.sharedPreferences.edit().putString("install_id", "iid-1").putLong("register_time", 1700000000000L).apply();
        JSONObject json = new JSONObject();
        new DeviceIdentityParams(storage, null).fillParams(json);
        assertEquals(1700000000000L, json.getLong("register_time"));
        // Without install_id the device counts as unregistered, so fillParams must write 0 and
        // also overwrite the stored value with 0. The -1 default would show up if the key had been
        // removed instead.
        storage.sharedPreferences.edit().remove("install_id").apply();
        new DeviceIdentityParams(storage, null).fillParams(json);
        assertEquals(0, json.getLong("register_time"));
        assertEquals(0, storage.sharedPreferences.getLong("register_time", -1));
    }

    @Test
    public void apkSigningBlockValuesAreReadById() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(new byte[]{1, 2, 3});
        }
        byte[] value = "{\"channel\":\"10086\"}".getBytes(StandardCharsets.UTF_8);
        // Layout in little-endian order: an 8-byte size, one pair (8-byte length, 4-byte id,
        // value), the size again, then the 16-byte magic. With the 19-byte value the capacity is 8
        // + 12 + 19 + 24 = 63.
        ByteBuffer block = ByteBuffer.allocate(8 + 12 + value.length + 24).order(ByteOrder.LITTLE_ENDIAN);
        // The size leaves out the leading size field itself, so here it is 55. The pair length is
        // 4 + 19 = 23, which covers the id and the value.
        long size = block.capacity() - 8;
        block.putLong(size).putLong(4 + value.length).putInt(0x71777777).put(value).putLong(size)
                .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        byte[] bytes = zip.toByteArray();
        ByteBuffer apk = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // The zip has no comment, so the end-of-central-directory record is exactly the last 22
        // bytes. Offset 16 inside it holds the start of the central directory.
        int eocd = bytes.length - 22;
        int centralDirectory = apk.getInt(eocd + 16);
        // The block is spliced in just before the central directory, so the stored offset must
        // move forward by 63 bytes, or readers would not find the block in front of it.
        apk.putInt(eocd + 16, centralDirectory + block.capacity());
        File file = File.createTempFile("signed", ".apk");
        ByteArrayOutputStream signed = new ByteArrayOutputStream();
        signed.write(bytes, 0, centralDirectory);
        signed.write(block.array());
        signed.write(bytes, centralDirectory, bytes.length - centralDirectory);
        Files.write(file.toPath(), signed.toByteArray());

        assertEquals("{\"channel\":\"10086\"}", ApkChannelReader.getBlockString(file, 0x71777777));
        assertNull(ApkChannelReader.getBlockString(file, 1));
        // Writing the plain zip back removes the block, so the lookup must return null rather than
        // fail.
        Files.write(file.toPath(), bytes);
        assertNull(ApkChannelReader.getBlockBytes(file, 0x71777777));
    }
}
