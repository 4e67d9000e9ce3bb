/*
 * Loads place entries by category from a resource and keeps the user's own places in a record
 * store. The constructor reads the resource, decompressed or raw, checks its header against
 * categoryCount, loads the default category and then the user places. loadCategory and
 * loadAllCategories append entries into fixed 1500-slot arrays, and getNamesByCategory lists the
 * distinct names of one category. addPlace inserts a user place in name order and rewrites the
 * whole record, while addRecord and resetRecords manage a separate buffer of at most maxEntries
 * records.
 */
package unnamed;

import multime.MultiME;

public final class  PlaceCache {
  public static byte defaultIndex;
    /**
     * Stays open after the constructor so loadCategory can seek back into the resource later.
     */
    private DataReader reader = null;
    private String fileName;    // save filename for user place
    public String[] entryNames;
    public byte[]   entryCategories;
    public short[]  entryValues;
    public int entryCount;
    public static int categoryCount;
    public int placeCount;
    private int totalEntries;
    /**
     * Marks which categories already sit in the entry arrays; because it is static, loadCategory
     * also skips categories that another instance loaded.
     */
    private static boolean[] categoryLoadedFlags;
    /**
     * Chooses which categories loadAllCategories rebuilds.
     */
    public static boolean[] categoryLoaded;
    private static int[]   categoryOffsets;
    private static short[] categorySizes;
    public static String[][]  categoryNames;
    public static String[][]  categoryShortNames;
    public String[] placeNames;
    public String[] placeLabels;
    public short[] placeX, placeY;

    public int pageCount;
    public int lastIndex;
    public int recordCount;
    public long[] recordIds;
    public String[] recordNames;
    public String[] recordAddresses;
    public String[] recordPhones;
    public short[] recordX, recordY;
    private String[] recordNotes;
    private int[] recordFlags;
    public static byte maxEntries;
    public boolean[] selected;

    public PlaceCache(Coordinates poi, String fileName) {
        // Entries from every loaded category share these 1500 slots, and loadCategory stops
        // filling at that cap.
        this.entryNames = new String[1500];
        this.entryCategories = new byte[1500];
        this.entryValues = new short[1500];
        // The record store name gets .dat appended, while the resource is read under the plain
        // name.
        this.fileName = fileName + ".dat";
        entryCount = 0;
        placeCount = 0;
        try {
            byte[] d = FileLoader.readResource("/" + fileName);
            // decompress
            reader = new DataReader(Decompressor.decompress(d));
            // Drops the compressed copy so only the decompressed data stays referenced.
            d = null;
            System.gc();
        } catch (Exception notCompressed) {
            try {
                byte[] d = FileLoader.readResource("/" + fileName);
                // uncompressed data
                reader = new DataReader(d);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // If both failed, reader is null and the caught exception leaves containerCount at 0. The
        // constructor then returns early unless categoryCount is also 0.
        byte containerCount = 0;
        try {
            containerCount = reader.readByte();
        } catch (NullPointerException e) {
            MultiME.out.println(" q is null second");
        }
        // On a count mismatch the constructor returns with no entries and no user places loaded.
        if (containerCount != categoryCount) {
            return;
        }
        // Header layout: one byte holding the count, then a short size per category, then an int
        // offset per category, read in that order.
        totalEntries = 0;
        for (int i = 0; i < categoryCount; i++) {
            categorySizes[i] = reader.readShort();
            totalEntries += categorySizes[i];
        }

        for (int i = 0; i < categoryCount; i++)
            categoryOffsets[i] = reader.readInt();

        // load the default category first
        categoryLoaded[defaultIndex] = true;
        // Category 0 is marked loaded as well; getNamesByCategory serves index 0 from the user
        // places instead of the entry arrays.
        categoryLoaded[0] = true;
        loadCategory(defaultIndex);
        // load user place after
        loadPlaces();
    }

    /**
     * Index 0 returns a copy of the user place names trimmed to placeCount, or null when there are
     * none. Other indexes take two passes, first counting and then filling, and skip an entry
     * whose name is the same String object as the previous match. This relies on loadCategory
     * storing one reference for consecutive equal names: names A, A, B in the category give {A,
     * B}, and no match gives null.
     */
    public final String[] getNamesByCategory(int categoryId) {
        int count = 0;
        String prev = null;
        int i,j;
        if (categoryId == 0){
            if(placeCount == 0)
                return null;
            String[] names = new String[placeCount];
            System.arraycopy(placeNames, 0, names, 0, placeCount);
            return names;
        }
        for (i = 0; i < entryCount; i++) {
            if (this.entryCategories[i] != categoryId || this.entryNames[i] == prev) continue;
            count ++;
            prev = this.entryNames[i];
        }
        if (count == 0) return null;
        String[] res = new String[count];
        prev = null;
        j = 0;
        for (i = 0; i < entryCount; i++) {
            if (this.entryCategories[i] != categoryId || this.entryNames[i] == prev) continue;
            res[j++] = this.entryNames[i];
            prev = this.entryNames[i];
        }
        return res;
    }

    /**
     * Per place, the record holds a 2-byte x, a 2-byte y, then a length byte followed by the name
     * bytes, then a length byte followed by the label bytes. A first pass counts the places by
     * skipping over these fields.
     */
    private void loadPlaces() {
        byte[] data = FileLoader.loadRecord(fileName);
        int i = 0;
        placeCount = 0;
        // With no record, placeCount stays 0 and the arrays below get 10 empty slots.
        if (data != null) {
            // calculate total of user POI
            i = 0;
            while (i < data.length) {
                i += 4; int len = FileLoader.toUnsigned(data[i++]);
                i += len;
                len = FileLoader.toUnsigned(data[i++]);
                i += len;
                placeCount++;
            }
        }
        // read all user POI, leaving room for new ones
        placeNames = new String[placeCount + 10];
        placeLabels = new String[placeCount + 10];
        placeX = new short[placeCount + 10];
        placeY = new short[placeCount + 10];
        if (placeCount > 0) {
            // The second pass resets placeCount and counts up again while filling each slot.
            i = placeCount = 0;
            while (i < data.length) {
                MultiME.out.println("load user place : " + placeNames[placeCount] + " "
                + placeLabels[placeCount] + " " + placeX[placeCount] + " " + placeY[placeCount]);
                placeX[placeCount] = FileLoader.readShort(i, data);
                i += 2;
                placeY[placeCount] = FileLoader.readShort(i, data);
                i += 2;

                int len = FileLoader.toUnsigned(data[i++]);
                placeNames[placeCount] = FileLoader.readString(i, len, data);
                i += len;
                len = FileLoader.toUnsigned(data[i++]);
                placeLabels[placeCount] = FileLoader.readString(i, len, data);
                i += len;
                placeCount++;
            }
        }
    }

    /**
     * Keeps the user places sorted by MathUtil.compare, rewrites the whole record on every call,
     * and returns the index the new place went to.
     */
    public final int addPlace(String name, String label, short x, short y) {
    // find the sorted insertion position
    	int i = 0;
        // the arrays grow by ten more slots when full
        if (placeCount >= placeNames.length) {
            String[] names = new String[placeCount + 10];
            String[] labels = new String[placeCount + 10];
            short[] xs = new short[placeCount + 10];
            short[] ys = new short[placeCount + 10];
            System.arraycopy(placeNames, 0, names, 0, placeCount);
            System.arraycopy(placeLabels, 0, labels, 0, placeCount);
            System.arraycopy(placeX, 0, xs, 0, placeCount);
            System.arraycopy(placeY, 0, ys, 0, placeCount);
            placeNames = names;
            placeLabels = labels;
            placeX = xs;
            placeY = ys;
        }
        // Finds the first stored name for which compare(name, it) is below 0 and shifts that tail
        // right by one slot. With no such name, i ends at placeCount and the place is appended.
        while (i < placeCount) {
            if (MathUtil.compare(name, placeNames[i]) < 0) {
                System.arraycopy(placeNames, i, placeNames, i + 1, placeCount - i);
                System.arraycopy(placeLabels, i, placeLabels, i + 1, placeCount - i);
                System.arraycopy(placeX, i, placeX, i + 1, placeCount - i);
                System.arraycopy(placeY, i, placeY, i + 1, placeCount - i);
                break;
            }
            i++;
        }
        // insert at the found index
        placeNames[i] = name;
        placeLabels[i] = label;
        placeX[i] = x;
        placeY[i] = y;
        int j;
        placeCount++;
        byte[] data = null;
        int size = 0;
        for (j = 0; j < placeCount; j++) {
            // Null names or labels become empty strings so their lengths can be measured and
            // written.
            if (placeNames[j] == null) placeNames[j] = "";
            if (placeLabels[j] == null) placeLabels[j] = "";
            // Each place takes 6 bytes of fixed fields plus its name and label; a name of length 5
            // and a label of length 3 give 14 bytes.
            size += 6 + placeNames[j].length() + placeLabels[j].length();
        }
        data = new byte[size];

        int pos = 0;
        for (int k = 0; k < placeCount; k++) {
            MultiME.out.println("save user place : " + placeNames[k] + " "
            + placeLabels[k] + " " + placeX[k] + " " + placeY[k]);
            // Writes the same layout that loadPlaces reads back.
            FileLoader.writeShort(placeX[k], pos, data);
            pos += 2;
            FileLoader.writeShort(placeY[k], pos, data);
            pos += 2;
            int length = placeNames[k].length();
            data[pos++] = (byte) length;
            FileLoader.writeString(placeNames[k], length, pos, data);
            pos += length;
            length = placeLabels[k].length();
            data[pos++] = (byte) length;
            FileLoader.writeString(placeLabels[k], length, pos, data);
            pos += length;
        }
        
        // Saved under fileName, the same name loadPlaces reads, replacing the previous record as a
        // whole.
        FileLoader.saveRecord(data, fileName);
        
        return i;
    }

    /**
     * Rebuilds the entry arrays from scratch. It clears the flags for indexes 0 to
     * categoryCount-2, reloads those marked in categoryLoaded, then reloads the default category
     * last whatever its mark, and resizes selected.
     */
    public final void loadAllCategories() {
        entryCount = 0;
        for (int i = 0; i < categoryCount - 1; ++i)
            categoryLoadedFlags[i] = false;
        for (int i = 0; i < categoryCount - 1; ++i)
            if (categoryLoaded[i])
                loadCategory(i);
        categoryLoadedFlags[defaultIndex] = false;
        loadCategory(defaultIndex);
        selected = new boolean[entryCount];
    }

    /**
     * Needs the header read by the constructor, since it seeks to categoryOffsets and reads
     * categorySizes entries, each a string followed by a short.
     */
    public final void loadCategory(int categoryId) {
        if (categoryLoadedFlags[categoryId]) {
            return;
        }
        String lastName = "";
        reader.seek(categoryOffsets[categoryId]);
        for (int i = 0; i < categorySizes[categoryId]; ++i) {
            // At the 1500-slot cap it returns at once, before the category is flagged or selected
            // is resized.
            if (entryCount >= 1500) {
                return;
            }
            String name = reader.readString();
            // An equal name reuses the previous String object, which lets getNamesByCategory skip
            // repeats by reference.
            if (name.compareTo(lastName) != 0) {
                entryNames[entryCount] = name;
                lastName = name;
            } else {
                entryNames[entryCount] = lastName;
            }
            entryCategories[entryCount] = (byte) categoryId;
            entryValues[entryCount] = reader.readShort();
            ++entryCount;
        }
        // A fresh array clears every selection and matches the new entryCount.
        selected = new boolean[entryCount];
        categoryLoadedFlags[categoryId] = true;
    }

    /**
     * The eight arrays are created on first use with maxEntries slots; once recordCount reaches
     * maxEntries, further records are dropped without notice.
     */
    public final void addRecord(long id, String name, String address, String phone, short x, short y, String note, int flags) {
        if (recordIds == null) {
            recordIds = new long[maxEntries];
            recordNames = new String[maxEntries];
            recordAddresses = new String[maxEntries];
            recordPhones = new String[maxEntries];
            recordX = new short[maxEntries];
            recordY = new short[maxEntries];
            recordNotes = new String[maxEntries];
            recordFlags = new int[maxEntries];
        }
        if (recordCount >= maxEntries) return;

        recordIds[recordCount] = id;
        recordNames[recordCount] = name;
        recordAddresses[recordCount] = address;
        recordPhones[recordCount] = phone;
        recordX[recordCount] = x; recordY[recordCount] = y;
        recordNotes[recordCount] = note;
        recordFlags[recordCount] = flags;
        recordCount++;
    }

    /**
     * Only the counters are reset; the record arrays keep their size and old values, which
     * addRecord overwrites from slot 0.
     */
    public final void resetRecords() { pageCount = 0; lastIndex = -1; recordCount = 0; }

    static {
        MultiME.classLoaded("ce");
        // categoryCount sets the size of the per-category arrays and the count the resource header
        // must match; defaultIndex 17 is the last of those slots.
        PlaceCache.defaultIndex = 17;
        PlaceCache.maxEntries = 10;
        PlaceCache.categoryCount = 18;
        PlaceCache.categoryLoaded = new boolean[PlaceCache.categoryCount];
        PlaceCache.categoryLoadedFlags = new boolean[PlaceCache.categoryCount];
        PlaceCache.categoryOffsets = new int[PlaceCache.categoryCount];
        PlaceCache.categorySizes = new short[PlaceCache.categoryCount];
        // Names are indexed [set][category], with three parallel rows of labels for the same
        // categories.
        PlaceCache.categoryNames = new String[][] {new String[] {"C\u00E1 nh\u00E2n","Tr\u1EA1m x\u0103ng","ATM","Ch\u1EE3","Si\u00EAu th\u1ECB","Trung t\u00E2m th\u01B0\u01A1ng m\u1EA1i","Nh\u00E0 s\u00E1ch","\u0110\u1EA1i h\u1ECDc","Cao \u0111\u1EB3ng","Trung h\u1ECDc ph\u1ED5 th\u00F4ng","C\u00F4ng vi\u00EAn","Nh\u00E0 h\u00E1t","R\u1EA1p chi\u1EBFu phim","Kh\u00E1ch s\u1EA1n","C\u00E0 ph\u00EA","B\u1EBFn xe","B\u1EC7nh vi\u1EC7n"}, new String[] {"Ca nhan","Tram xang","ATM","Cho","Sieu thi","Trung tam thuong mai","Nha sach","Dai hoc","Cao dang","Trung hoc pho thong","Cong vien","Nha hat","Rap chieu phim","Khach san","Ca phe","B\u1EBFn xe","Benh vien"}, new String[] {"Individual","Filling Station","ATM","Market","Supper Market","Commercial Central","Book Store","University","College","Highschool","Park","Theatre","Cinema","Hotel","Coffee","Coach Station","Hospital"}};
        PlaceCache.categoryShortNames = new String[][] {new String[] {"T\u00EAn","C.X","ATM","Ch\u1EE3","S.T","TTTM","N.S","D.H","C.D","THPT","C.V","N.H","Rap","K.S","C.P","B.X","B.V"}, new String[] {"Ten","C.X","ATM","Cho","S.T","TTTM","N.S","D.H","C.D","THPT","C.V","N.H","Rap","K.S","C.P","B.X","B.V"}, new String[] {"Name","F.S","ATM","MKT","S.P","C.C","B.S","School","School","School","Park","Theatre","Cinema","Hotel","Coffee","C.S","Hospital"}};
    }

    /**
     * Repeats the static block so the shared tables can be set again after
     * staticSuperCleaningRoutine.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ce");
        PlaceCache.defaultIndex = 17;
        PlaceCache.maxEntries = 10;
        PlaceCache.categoryCount = 18;
        PlaceCache.categoryLoaded = new boolean[PlaceCache.categoryCount];
        PlaceCache.categoryLoadedFlags = new boolean[PlaceCache.categoryCount];
        PlaceCache.categoryOffsets = new int[PlaceCache.categoryCount];
        PlaceCache.categorySizes = new short[PlaceCache.categoryCount];
        PlaceCache.categoryNames = new String[][] {new String[] {"C\u00E1 nh\u00E2n","Tr\u1EA1m x\u0103ng","ATM","Ch\u1EE3","Si\u00EAu th\u1ECB","Trung t\u00E2m th\u01B0\u01A1ng m\u1EA1i","Nh\u00E0 s\u00E1ch","\u0110\u1EA1i h\u1ECDc","Cao \u0111\u1EB3ng","Trung h\u1ECDc ph\u1ED5 th\u00F4ng","C\u00F4ng vi\u00EAn","Nh\u00E0 h\u00E1t","R\u1EA1p chi\u1EBFu phim","Kh\u00E1ch s\u1EA1n","C\u00E0 ph\u00EA","B\u1EBFn xe","B\u1EC7nh vi\u1EC7n"}, new String[] {"Ca nhan","Tram xang","ATM","Cho","Sieu thi","Trung tam thuong mai","Nha sach","Dai hoc","Cao dang","Trung hoc pho thong","Cong vien","Nha hat","Rap chieu phim","Khach san","Ca phe","B\u1EBFn xe","Benh vien"}, new String[] {"Individual","Filling Station","ATM","Market","Supper Market","Commercial Central","Book Store","University","College","Highschool","Park","Theatre","Cinema","Hotel","Coffee","Coach Station","Hospital"}};
        PlaceCache.categoryShortNames = new String[][] {new String[] {"T\u00EAn","C.X","ATM","Ch\u1EE3","S.T","TTTM","N.S","D.H","C.D","THPT","C.V","N.H","Rap","K.S","C.P","B.X","B.V"}, new String[] {"Ten","C.X","ATM","Cho","S.T","TTTM","N.S","D.H","C.D","THPT","C.V","N.H","Rap","K.S","C.P","B.X","B.V"}, new String[] {"Name","F.S","ATM","MKT","S.P","C.C","B.S","School","School","School","Park","Theatre","Cinema","Hotel","Coffee","C.S","Hospital"}};
    }

    /**
     * Must be followed by staticClinitSuperClone before a PlaceCache is built or a category is
     * loaded, since both index the arrays nulled here.
     */
    public static void staticSuperCleaningRoutine() {
        PlaceCache.defaultIndex = 0;
        PlaceCache.maxEntries = 0;
        PlaceCache.categoryCount = 0;
        PlaceCache.categoryLoaded = null;
        PlaceCache.categoryLoadedFlags = null;
        PlaceCache.categoryOffsets = null;
        PlaceCache.categorySizes = null;
        PlaceCache.categoryNames = null;
        PlaceCache.categoryShortNames = null;
    }
}
