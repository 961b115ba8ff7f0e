/*
 * Singleton that stores an int array as one RMS record. saveInts writes each int as four
 * big-endian bytes into record 1, and loadInts reads exactly five ints back. Both open the store
 * through openStore, which creates the store and seeds record 1 on first use, and both close it
 * afterwards.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class SaveData {
    private static SaveData instance = null;

    private SaveData() {}

    public static SaveData getInstance() {
        if (instance == null) {
            instance = new SaveData();
        }
        return instance;
    }

    public final void saveInts(int[] values) {
        // If the store cannot be opened nothing is written, and exceptions during writing are
        // ignored.
        RecordStore rs = openStore("CapitalD_RMS");
        if (rs != null) {
            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            DataOutputStream ds = new DataOutputStream(bs);

            try {
                for (int i = 0; i < values.length; i++) {
                    ds.writeInt(values[i]);
                }
                ds.close();
                byte[] data = bs.toByteArray();
                // Replaces record 1 with values.length ints, whatever the count. loadInts reads
                // only the first five.
                rs.setRecord(1, data, 0, data.length);
                rs.closeRecordStore();
            } catch (Exception e) {
			}
        }
    }

    public final int[] loadInts() {
        int[] values = new int[5];
        for (int i = 0; i < values.length; i++) {
            values[i] = 0;
        }

        try {
            RecordStore rs = openStore("CapitalD_RMS");
            if (rs == null) return values;

            try {
                byte[] data = rs.getRecord(1);
                // A first byte of -1 leaves all zeros. A freshly seeded one-byte record passes
                // this check but throws on the first readInt, and the catch resets every value to
                // zero.
                if (data[0] != -1) {
                    DataInputStream ds = new DataInputStream(new ByteArrayInputStream(data));
                    for (int i = 0; i < values.length; i++) {
                        values[i] = ds.readInt();
                    }
                    ds.close();
                }
            } catch (Exception e) {
                for (int i = 0; i < values.length; i++) {
                    values[i] = 0;
                }
            }
            rs.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }

    private static RecordStore openStore(String name) {
        RecordStore rs = null;
        // RMS store names are limited to 32 characters, so a longer name returns null without
        // opening anything.
        if (name.length() > 32) return null;

        try {
            rs = RecordStore.openRecordStore(name, true);
            // Adding a one-byte record to an empty store makes record 1 exist, so setRecord and
            // getRecord on id 1 work on a new store.
            if (rs.getNumRecords() == 0) {
                byte[] data = new byte[] { (byte)0x00 };
                rs.addRecord(data, 0, data.length);
            }
        } catch (Exception e) {
            return null;
        }
        return rs;
    }
}
