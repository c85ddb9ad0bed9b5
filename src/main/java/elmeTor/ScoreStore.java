package elmeTor;

import javax.microedition.rms.RecordStore;

/**
 * Keeps named values in the record store, one record store a name, so they survive a restart.
 */
final class ScoreStore {

    /**
     * Returns the value stored under name, or "" when there is none.
     */
    static String read(String name) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            String value = "";
            if (store.getNumRecords() > 0) {
                // The value always lives in record 1, the first id a new store hands out; getBytes
                // and new String both use the platform's default encoding.
                value = new String(store.getRecord(1));
            }
            store.closeRecordStore();
            return value;
        } catch (Exception e) {
            System.out.println("Exception read--ScoreStore " + e);
            return "";
        }
    }

    /**
     * Replaces the value stored under name.
     */
    static void write(String name, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            byte[] data = value.getBytes();
            // Record 1 is updated once it exists, so each store holds a single record.
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            // A failed write is only logged.
            System.out.println("Exception write--ScoreStore " + e);
        }
    }
}
