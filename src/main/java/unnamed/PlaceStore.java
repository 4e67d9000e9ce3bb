/*
 * Loads a place database resource, decompressing it or falling back to raw bytes, and reads a
 * header of per-type record counts and offsets. loadType appends one type's records, each a name
 * and a short id, to parallel arrays holding at most 1500 places; reload rebuilds them from the
 * types marked in typesRequested. User-made places live in separate growable arrays, read from a
 * stored record at construction and rewritten in name order by each addUserPlace. Loaded flags,
 * offsets and counts are static, so every instance shares them.
 */
package unnamed;

import multime.MultiME;

public final class PlaceStore
{
  static
  {
    MultiME.classLoaded("dl");
  }

  public static byte userPlaceType = 17;
  /**
   * One place per index across placeNames, placeTypes and placeIds; only the first placeCount
   * entries are filled, in load order.
   */
  public String[] placeNames = new String[1500];
  public byte[] placeTypes = new byte[1500];
  public short[] placeIds = new short[1500];
  public int placeCount;
  public static int typeCount = 18;
  public int userPlaceCount;
  private int checksum;
  /**
   * Parallel arrays of user places with ten spare slots beyond what was loaded, ten more each time
   * they fill. Only the first userPlaceCount entries are valid.
   */
  public String[] userNames;
  public String[] userAddresses;
  public short[] userXs;
  public short[] userYs;
  public static boolean[] typesRequested = new boolean[typeCount];

  /**
   * Per type: whether its records are in the arrays; typeOffsets and typeSizes hold its seek
   * position and record count from the header.
   */
  private static boolean[] typeLoaded = new boolean[typeCount];
  private static int[] typeOffsets = new int[typeCount];
  private static short[] typeSizes = new short[typeCount];
  public static String[][] placeTypeNames = { { "C\u00e1 nhân", "Tr\u1ea1m xăng", "ATM", "Chợ", "Siêu thị", "Trung tâm thương mại", "Nhà sách", "Đại học", "Cao đẳng", "Trung học phổ thông", "Công viên", "Nhà hát", "Rạp chiếu phim", "Khách sạn", "Cà phê", "Bến xe", "Bệnh viện" }, { "Ca nhan", "Tram xang", "ATM", "Cho", "Sieu thi", "Trung tam thuong mai", "Nha sach", "Dai hoc", "Cao dang", "Trung hoc pho thong", "Cong vien", "Nha hat", "Rap chieu phim", "Khach san", "Ca phe", "Bến xe", "Benh vien" }, { "Individual", "Filling Station", "ATM", "Market", "Supper Market", "Commercial Central", "Book Store", "University", "College", "Highschool", "Park", "Theatre", "Cinema", "Hotel", "Coffee", "Coach Station", "Hospital" } };

  public static String[][] placeTypeShortNames = { { "Tên", "C.X", "ATM", "Chợ", "S.T", "TTTM", "N.S", "D.H", "C.D", "THPT", "C.V", "N.H", "Rap", "K.S", "C.P", "B.X", "B.V" }, { "Ten", "C.X", "ATM", "Cho", "S.T", "TTTM", "N.S", "D.H", "C.D", "THPT", "C.V", "N.H", "Rap", "K.S", "C.P", "B.X", "B.V" }, { "Name", "F.S", "ATM", "MKT", "S.P", "C.C", "B.S", "School", "School", "School", "Park", "Theatre", "Cinema", "Hotel", "Coffee", "C.S", "Hospital" } };

  private DataReader reader = null;
  private String fileName;
  public boolean[] placeSelected;

  /**
   * name picks both the data resource and the record, name + ".dat", holding user places; after a
   * valid header, userPlaceType's records and the stored user places are loaded.
   */
  public PlaceStore(MapModel model, String name)
  {
    this.fileName = (name + ".dat");
    this.placeCount = 0;
    this.userPlaceCount = 0;
    try
    {
      // Any exception while decompressing falls back to reading the same resource uncompressed.
      this.reader = new DataReader(Decompressor.decompress(ResourceUtil.openResource("/" + name)));
      System.gc();
    } catch (Exception notCompressed) {
      try {
        this.reader = new DataReader(ResourceUtil.openResource("/" + name));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    byte b = 0;
    try
    {
      // If both opens failed the reader is null; the caught exception leaves b at 0, which fails
      // the check below and leaves the store empty.
      b = this.reader.readByte();
    } catch (NullPointerException localNullPointerException) {
      MultiME.out.println(" q is null second");
    }if (b != typeCount) {
      return;
    }

    this.checksum = 0;
    // After the count byte come 18 shorts of per-type record counts, summed into checksum, then 18
    // ints of offsets.
    for (int i = 0; i < typeCount; i++) {
      typeSizes[i] = this.reader.readShort();
      this.checksum += typeSizes[i];
    }
    for (int i = 0; i < typeCount; i++) {
      typeOffsets[i] = this.reader.readInt();
    }

    typesRequested[userPlaceType] = true;

    typesRequested[0] = true;

    loadType(userPlaceType);
    loadUserPlaces();
  }

  /**
   * Type 0 returns a copy of the user names, or null when there are none. Other types take one
   * counting pass and one copying pass and drop a name equal to the previous match; null means no
   * match. Matches A, A, B yield [A, B].
   */
  public final String[] getPlaceNames(int type) {
    Object lastCounted = null;
    int i;
    int k;
    Object lastCopied;
    int m;
    if (type == 0) {
      if (this.userPlaceCount == 0) return null;
      String[] names = new String[this.userPlaceCount];
      System.arraycopy(this.userNames, 0, names, 0, this.userPlaceCount);
      return names;
    }

    i = 0;
    for (k = 0; k < this.placeCount; k++) {
      // != compares references; it catches repeats because loadType stores one String object for
      // consecutive equal names. Equal names that are not adjacent among the matches are both
      // kept.
      if ((this.placeTypes[k] == type) && (this.placeNames[k] != lastCounted)) {
        i++;
        lastCounted = this.placeNames[k];
      }
    }
    if (i == 0) {
      return null;
    }
    k = 0;
    lastCopied = null;
    String[] names = new String[i];
    for (m = 0; m < this.placeCount; m++) {
      if ((this.placeTypes[m] == type) && (this.placeNames[m] != lastCopied)) {
        names[(k++)] = this.placeNames[m];
        lastCopied = this.placeNames[m];
      }
    }
    return names;
  }

  /**
   * Each stored entry is a 2-byte x, a 2-byte y, then a name and an address, each preceded by a
   * one-byte unsigned length. The first pass only counts entries to size the arrays; a missing
   * record gives zero places but still ten empty slots.
   */
  private void loadUserPlaces() {
    byte[] arrayOfByte = ResourceUtil.loadRecord(this.fileName);
    this.userPlaceCount = 0;
    if (arrayOfByte != null) {
      // count the stored records: x, y, length-prefixed name, length-prefixed address
      int i = 0;
      while (i < arrayOfByte.length) {
        i += 2; // skip x
        i += 2; // skip y
        int j = ResourceUtil.toUnsigned(arrayOfByte[(i++)]);
        i += j;
        int k = ResourceUtil.toUnsigned(arrayOfByte[(i++)]);
        i += k;
        this.userPlaceCount += 1;
      }

    }

    // Ten extra slots; addUserPlace adds ten more when they are used up.
    this.userNames = new String[this.userPlaceCount + 10];
    this.userAddresses = new String[this.userPlaceCount + 10];
    this.userXs = new short[this.userPlaceCount + 10];
    this.userYs = new short[this.userPlaceCount + 10];
    if (this.userPlaceCount > 0) {
      int i = 0;
      for (int l = 0; i < arrayOfByte.length; l++) {
        MultiME.out.println("load user place : " + this.userNames[l] + " " + this.userAddresses[l] + " " + this.userXs[l] + " " + this.userYs[l]);
        this.userXs[l] = ResourceUtil.readShort(i, arrayOfByte);
        i += 2;
        this.userYs[l] = ResourceUtil.readShort(i, arrayOfByte);
        i += 2;
        int i1 = ResourceUtil.toUnsigned(arrayOfByte[(i++)]);
        this.userNames[l] = ResourceUtil.readString(i, i1, arrayOfByte);
        i += i1;
        int i2 = ResourceUtil.toUnsigned(arrayOfByte[(i++)]);
        this.userAddresses[l] = ResourceUtil.readString(i, i2, arrayOfByte);
        i += i2;
      }
    }
  }

  /**
   * Inserts the place keeping userNames ordered by MathUtil.compare, rewrites the stored record
   * for all user places, and returns the slot used.
   */
  public final int addUserPlace(String name, String address, short x, short y)
  {
    int i = 0;
    int k;
    // The arrays grow by ten more slots when full.
    if (this.userPlaceCount >= this.userNames.length) {
      String[] names = new String[this.userPlaceCount + 10];
      String[] addresses = new String[this.userPlaceCount + 10];
      short[] xs = new short[this.userPlaceCount + 10];
      short[] ys = new short[this.userPlaceCount + 10];
      System.arraycopy(this.userNames, 0, names, 0, this.userPlaceCount);
      System.arraycopy(this.userAddresses, 0, addresses, 0, this.userPlaceCount);
      System.arraycopy(this.userXs, 0, xs, 0, this.userPlaceCount);
      System.arraycopy(this.userYs, 0, ys, 0, this.userPlaceCount);
      this.userNames = names;
      this.userAddresses = addresses;
      this.userXs = xs;
      this.userYs = ys;
    }
    // The place goes before the first name for which compare returns negative, shifting the rest
    // up one; adding C to [B, D] lands at 1. With no such name i ends at userPlaceCount and the
    // place is appended.
    for (i = 0; i < this.userPlaceCount; i++) {
      if (MathUtil.compare(name, this.userNames[i]) < 0) {
        System.arraycopy(this.userNames, i, this.userNames, i + 1, this.userPlaceCount - i);
        System.arraycopy(this.userAddresses, i, this.userAddresses, i + 1, this.userPlaceCount - i);
        System.arraycopy(this.userXs, i, this.userXs, i + 1, this.userPlaceCount - i);
        System.arraycopy(this.userYs, i, this.userYs, i + 1, this.userPlaceCount - i);
        break;
      }
    }
    this.userNames[i] = name;
    this.userAddresses[i] = address;
    this.userXs[i] = x;
    this.userYs[i] = y;
    this.userPlaceCount += 1;
    PlaceStore localPlaceStore = this;
    k = 0;

    // Sizing pass: 6 bytes per entry for x, y and the two length bytes, plus both string lengths,
    // with null strings replaced by empty ones first; name "An" with address "X" takes 9 bytes.
    for (int l = 0; l < localPlaceStore.userPlaceCount; l++) {
      if (localPlaceStore.userNames[l] == null) localPlaceStore.userNames[l] = "";
      if (localPlaceStore.userAddresses[l] == null) localPlaceStore.userAddresses[l] = "";
      k += (6 + localPlaceStore.userNames[l].length() + localPlaceStore.userAddresses[l].length());
    }

    byte[] arrayOfByte = new byte[k];
    int m = 0;
    for (int n = 0; n < localPlaceStore.userPlaceCount; n++) {
      MultiME.out.println("save user place : " + localPlaceStore.userNames[n] + " " + localPlaceStore.userAddresses[n] + " " + localPlaceStore.userXs[n] + " " + localPlaceStore.userYs[n]);
      ResourceUtil.writeShort(localPlaceStore.userXs[n], m, arrayOfByte);
      m += 2;
      ResourceUtil.writeShort(localPlaceStore.userYs[n], m, arrayOfByte);
      m += 2;
      int i1 = localPlaceStore.userNames[n].length();
      arrayOfByte[(m++)] = (byte)i1;
      ResourceUtil.writeString(localPlaceStore.userNames[n], i1, m, arrayOfByte);
      m += i1;
      int i2 = localPlaceStore.userAddresses[n].length();
      arrayOfByte[(m++)] = (byte)i2;
      ResourceUtil.writeString(localPlaceStore.userAddresses[n], i2, m, arrayOfByte);
      m += i2;
    }
    ResourceUtil.saveRecord(arrayOfByte, localPlaceStore.fileName);
    return i;
  }

  /**
   * Empties the place arrays and reloads each requested type in index order, then userPlaceType
   * last; its flag is cleared on its own because the loops stop before index typeCount - 1. The
   * new placeSelected array clears all selections.
   */
  public final void reload()
  {
    this.placeCount = 0;
    for (int i = 0; i < typeCount - 1; i++) {
      typeLoaded[i] = false;
    }
    for (int i = 0; i < typeCount - 1; i++) {
      if (typesRequested[i]) {
        loadType(i);
      }
    }
    typeLoaded[userPlaceType] = false;
    loadType(userPlaceType);
    this.placeSelected = new boolean[this.placeCount];
  }

  /**
   * Seeks to the type's offset and reads typeSizes[type] records of a string then a short id,
   * appending each with its type; a loaded type is skipped until reload clears its flag.
   */
  public final void loadType(int type) {
    if (typeLoaded[type]) {
      return;
    }
    String str2 = "";
    this.reader.seek(typeOffsets[type]);
    for (int i = 0; i < typeSizes[type]; i++) {
      // At 1500 places in total it stops early, and this return leaves typeLoaded[type] false.
      if (this.placeCount >= 1500) return;
      String str1;
      // A name equal to the previous one reuses that String object, which getPlaceNames relies on
      // to spot repeats.
      if ((str1 = this.reader.readString()).compareTo(str2) != 0) {
        this.placeNames[this.placeCount] = str1;
        str2 = str1;
      }
      else {
        this.placeNames[this.placeCount] = str2;
      }

      this.placeTypes[this.placeCount] = (byte)type;
      this.placeIds[this.placeCount] = this.reader.readShort();
      this.placeCount += 1;
    }
    this.placeSelected = new boolean[this.placeCount];
    typeLoaded[type] = true;
  }

  /**
   * Reassigns every static field its declared initial value, undoing staticSuperCleaningRoutine.
   */
  public static void staticClinitSuperClone() {
    MultiME.classLoaded("dl");
    userPlaceType = 17;
    typeCount = 18;
    typesRequested = new boolean[18];
    typeLoaded = new boolean[typeCount];
    typeOffsets = new int[typeCount];
    typeSizes = new short[typeCount];
    placeTypeNames = new String[][] { { "C\u00e1 nhân", "Tr\u1ea1m xăng", "ATM", "Chợ", "Siêu thị", "Trung tâm thương mại", "Nhà sách", "Đại học", "Cao đẳng", "Trung học phổ thông", "Công viên", "Nhà hát", "Rạp chiếu phim", "Khách sạn", "Cà phê", "Bến xe", "Bệnh viện" }, { "Ca nhan", "Tram xang", "ATM", "Cho", "Sieu thi", "Trung tam thuong mai", "Nha sach", "Dai hoc", "Cao dang", "Trung hoc pho thong", "Cong vien", "Nha hat", "Rap chieu phim", "Khach san", "Ca phe", "Bến xe", "Benh vien" }, { "Individual", "Filling Station", "ATM", "Market", "Supper Market", "Commercial Central", "Book Store", "University", "College", "Highschool", "Park", "Theatre", "Cinema", "Hotel", "Coffee", "Coach Station", "Hospital" } };
    placeTypeShortNames = new String[][] { { "Tên", "C.X", "ATM", "Chợ", "S.T", "TTTM", "N.S", "D.H", "C.D", "THPT", "C.V", "N.H", "Rap", "K.S", "C.P", "B.X", "B.V" }, { "Ten", "C.X", "ATM", "Cho", "S.T", "TTTM", "N.S", "D.H", "C.D", "THPT", "C.V", "N.H", "Rap", "K.S", "C.P", "B.X", "B.V" }, { "Name", "F.S", "ATM", "MKT", "S.P", "C.C", "B.S", "School", "School", "School", "Park", "Theatre", "Cinema", "Hotel", "Coffee", "C.S", "Hospital" } };
  }

  /**
   * Afterwards the shared tables are null, so loadType and reload need staticClinitSuperClone
   * before use again.
   */
  public static void staticSuperCleaningRoutine() {
    userPlaceType = 0;
    typeCount = 0;
    typesRequested = null;

    typeLoaded = null;
    typeOffsets = null;
    typeSizes = null;
    placeTypeNames = null;
    placeTypeShortNames = null;
  }
}
