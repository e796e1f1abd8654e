import javax.microedition.rms.RecordStore;

/**
 * Keeps the high-score table string as the single record (id 1) of the record store named
 * LakshyaSurvive_N60.DBNAME.
 */
class SaveGame
{
    /** Returns the table saved last, or null while nothing has been saved. */
    public static String getGameData()
    {
        try {
            RecordStore rs = RecordStore.openRecordStore(LakshyaSurvive_N60.DBNAME, false);
            try {
                return rs.getNumRecords() == 0 ? null : new String(rs.getRecord(1), "UTF-8");
            }
            finally {
                rs.closeRecordStore();
            }
        }
        catch(Exception e) {
            return null;
        }
    }

    public static void saveGame(String data)
    {
        try {
            RecordStore rs = RecordStore.openRecordStore(LakshyaSurvive_N60.DBNAME, true);
            byte bytes[] = data.getBytes("UTF-8");
            if (rs.getNumRecords() == 0) {
                rs.addRecord(bytes, 0, bytes.length);
            }
            else {
                rs.setRecord(1, bytes, 0, bytes.length);
            }
            rs.closeRecordStore();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
