/*
 * Serves the app's interface phrases from fixed three-column string tables, one table per phrase,
 * and each getter returns the entry of its table at the shared static languageIndex. A call is a
 * single array read, so changing languageIndex switches the language of all later getter results
 * at once, while strings already fetched keep the old language. At class load the tables are
 * filled by field initializers and static blocks in textual order, and staticClinitSuperClone
 * replays that same sequence to rebuild them. staticSuperCleaningRoutine clears only the three int
 * fields, so the two reset paths leave defaultLanguage at different values.
 */
package unnamed;

import multime.MultiME;

// Every table holds the text for languageIndex 0 (Vietnamese), 1 (Vietnamese without diacritics) and 2 (English).
public final class Localization
{
    /**
     * Static blocks and field initializers run in textual order, so MultiME.classLoaded is called
     * before state, defaultLanguage, languageIndex and every table below are assigned. If it calls
     * back into this class during that call, every getter finds a null table and throws
     * NullPointerException.
     */
    static
    {
        // The literal "ck" is passed again in staticClinitSuperClone, so class load and reset make
        // the identical call.
        MultiME.classLoaded("ck");
    }

    /**
     * Set to 0 at class load and by both reset methods; nothing else in this class reads or writes
     * it.
     */
    public static int state = 0;
    /**
     * 2 is the English column. staticClinitSuperClone restores 2, but staticSuperCleaningRoutine
     * sets 0, the Vietnamese column. Nothing in this class copies this value into languageIndex.
     */
    public static int defaultLanguage = 2;
	/**
	 * The column every getter reads. It must stay within 0..2, or every getter throws
	 * ArrayIndexOutOfBoundsException. It starts at 0, not at defaultLanguage, and both reset
	 * methods put it back to 0.
	 */
	public static int languageIndex = 0;

    /**
     * Every getter reads one table at languageIndex. Each table holds exactly three entries in the
     * column order given above the class. Adding a language means adding a fourth entry to every
     * table, both at its declaration and in staticClinitSuperClone. Any table left with three
     * entries throws for index 3.
     */
    public static String getSelect()
    {
        // The method does only the array read, with no bounds check or fallback. A languageIndex
        // set out of range by outside code is therefore noticed only when a getter such as this
        // one throws.
        return select[languageIndex];
    }

    /**
     * Returns the table element itself. Because String is immutable, a caller holding it cannot
     * change what later calls return.
     */
    public static String getSearchStreet()
    {
        return searchStreet[languageIndex];
    }

    /**
     * Paired with getSearchStreet. Both Vietnamese columns start with the same verb, "Tìm" and
     * "Tim", as getSearch does.
     */
    public static String getSearchPlace()
    {
        return searchPlace[languageIndex];
    }

    /**
     * Column 2 reads "Settings", while columns 0 and 1 spell the same phrase with and without
     * diacritics, the pattern nearly every table follows.
     */
    public static String getSettings()
    {
        return settings[languageIndex];
    }

    /**
     * getSetStartPoint and getSetEndPoint differ only in the last word of each column, for example
     * "Dat diem dau" and "Dat diem cuoi" at index 1.
     */
    public static String getSetStartPoint()
    {
        return setStartPoint[languageIndex];
    }

    public static String getSetEndPoint()
    {
        return setEndPoint[languageIndex];
    }
    /**
     * The space before the comma in the deleteResult declaration lies outside the string literal,
     * so it is not part of any returned text.
     */
    public static String getDeleteResult()
    {
        return deleteResult[languageIndex];
    }

    /**
     * With languageIndex 1 this returns "Ten"; with 2 it returns "Name".
     */
    public static String getName()
    {
        return name[languageIndex];
    }

    /**
     * With languageIndex 2 this returns "Back"; with 0 it returns "Trở về".
     */
    public static String getBack()
    {
        return back[languageIndex];
    }

    /**
     * Only the verb, shorter than getSearchStreet and getSearchPlace: "Tim" at index 1 against
     * "Tim duong" and "Tim dia diem".
     */
    public static String getSearch()
    {
        return search[languageIndex];
    }

    /**
     * Once class initialization has finished, no getter returns null, because every slot of every
     * table is filled with a string literal.
     */
    public static String getExit()
    {
        return exit[languageIndex];
    }

    /**
     * getSavePlace adds the object to the verb that getSave returns alone: "Luu vi tri" against
     * "Luu" at index 1.
     */
    public static String getSavePlace()
    {
        return savePlace[languageIndex];
    }

    public static String getMove()
    {
        return move[languageIndex];
    }

    /**
     * The one-word form. The same verb starts getSavePlace in every column.
     */
    public static String getSave()
    {
        return save[languageIndex];
    }
    /**
     * getDescription and getDetails read separate tables; at index 1 they give "Chu thich" and
     * "Chi tiet".
     */
    public static String getDescription()
    {
        return description[languageIndex];
    }

    public static String getDetails()
    {
        return details[languageIndex];
    }

     /**
      * getShow and getHide form an on/off pair. At index 0 they return "Bật" and "Tắt", and at
      * index 2 "Show" and "Hide".
      */
     public static String getShow()
    {
        return show[languageIndex];
    }

    public static String getHide()
    {
        return hide[languageIndex];
    }

    /**
     * Despite the method name, the table read is named language. It returns the word for language,
     * such as "Language" at index 2, not a code for the current column; getLanguageCodes supplies
     * that code.
     */
    public static String getLanguageLabel()
    {
        return language[languageIndex];
    }

    /**
     * At index 1 this returns "Hien thi nen"; columns 0 and 1 always differ only in diacritics.
     */
    public static String getShowBackground()
    {
        return showBackground[languageIndex];
    }

    /**
     * Column 2 has three words, "Download new map", while columns 0 and 1 have four, so the length
     * of the returned text depends on languageIndex.
     */
    public static String getDownloadMap()
    {
        return downloadMap[languageIndex];
    }

    /**
     * At index 2 this returns "Help"; at index 0 it returns "Hướng dẫn".
     */
    public static String getHelp()
    {
        return help[languageIndex];
    }

    /**
     * Returns a short code for the current column rather than a translated word: 0 gives "VIET", 1
     * gives "VIETKD", 2 gives "ENG".
     */
    public static String getLanguageCodes()
    {
        // It reads the same table as getLanguageCode(i), so getLanguageCodes() always equals
        // getLanguageCode(languageIndex).
        return languageCodes[languageIndex];
    }

    /**
     * The code of column i, whatever languageIndex is; GameScreen.buildHud loads one help file per
     * column.
     */
    public static String getLanguageCode(int i)
    {
        // i is used exactly as given: 3 or -1 throws ArrayIndexOutOfBoundsException. The result
        // depends on neither languageIndex nor defaultLanguage.
        return languageCodes[i];
    }

    /**
     * getGoStraight, getTurnLeft and getTurnRight return three direction phrases; at index 2 these
     * are "Go straight", "Turn left" and "Turn right".
     */
    public static String getGoStraight()
    {
        return goStraight[languageIndex];
    }

    /**
     * The Vietnamese columns share the verb "Rẽ"/"Re" with getTurnRight and differ only in
     * "trái"/"trai" against "phải"/"phai".
     */
    public static String getTurnLeft()
    {
        return turnLeft[languageIndex];
    }

    public static String getTurnRight()
    {
        return turnRight[languageIndex];
    }

    public static String getTotalLength()
    {
        // No column ends in a space or colon, so a number appended directly runs into the text.
        // "Total length is" + 12 gives "Total length is12", so the caller must supply its own
        // separator.
        return totalLength[languageIndex];
    }

    public static String getViewRoute()
    {
        // At index 1 this returns "Xem lo trinh".
        return viewRoute[languageIndex];
    }

    public static String getChooseThemeColor()
    {
        // Columns 0 and 1 keep the English word "theme" inside the Vietnamese phrase.
        return chooseThemeColor[languageIndex];
    }

    public static String getGreen()
    {
        // In columns 0 and 1, green and blue both start with "Xanh", so only the second word tells
        // them apart: "la" against "duong" at index 1.
        return green[languageIndex];
    }

    public static String getBlue()
    {
        return blue[languageIndex];
    }

    public static String getGray()
    {
        // The gray table is initialized after the static block that follows blue, and that block
        // leaves this table unchanged.
        return gray[languageIndex];
    }

    public static String getOrange()
    {
        // Indexes 0 and 1 both return "Cam", because the word has no diacritics; only index 2,
        // "Orange", differs.
        return orange[languageIndex];
    }

    public static String getChooseMapColor()
    {
        // At index 2 this returns "Choose map color", with a lowercase "map" unlike
        // getChooseThemeColor's capitalized words.
        return chooseMapColor[languageIndex];
    }

    public static String getChooseMap()
    {
        // At index 1 this returns "Chon ban do".
        return chooseMap[languageIndex];
    }

    /**
     * The city tables repeat the unaccented spelling in the English column. For example, getHanoi
     * returns "Ha Noi" for both index 1 and index 2.
     */
    public static String getHoChiMinhCity()
    {
        return hoChiMinhCity[languageIndex];
    }

    public static String getHanoi()
    {
        // With languageIndex 0 this returns "Hà Nội"; indexes 1 and 2 both return "Ha Noi".
        return hanoi[languageIndex];
    }

    public static String getDaNang()
    {
        return daNang[languageIndex];
    }

    public static String getVungTau()
    {
        return vungTau[languageIndex];
    }

    public static String getNhaTrang()
    {
        // All three columns of nhaTrang hold "Nha Trang", so, as with getHuni, the result is the
        // same for every valid languageIndex.
        return nhaTrang[languageIndex];
    }

    public static String getDaLat()
    {
        return daLat[languageIndex];
    }

    public static String getLogin()
    {
        // At index 2 this returns "Log in" as two words, while getLogout returns "Log out".
        return login[languageIndex];
    }

    public static String getUsername()
    {
        // At index 1 this returns "Ten dang nhap", which begins with the word getName returns at
        // that index, "Ten".
        return username[languageIndex];
    }

    public static String getPassword()
    {
        return password[languageIndex];
    }

    public static String getNoAccountRegister()
    {
        // Every column contains " ? ", with a space on each side of the question mark, and the
        // whole prompt, register action included, comes back as one string.
        return noAccountRegister[languageIndex];
    }

    public static String getChooseCurrentPosition()
    {
        return chooseCurrentPosition[languageIndex];
    }

    public static String getCancel()
    {
        // At index 0 this returns "Hủy", at index 1 "Huy".
        return cancel[languageIndex];
    }

    public static String getConnecting()
    {
        // Every column already ends in " ...", so appending more dots would double them.
        return connecting[languageIndex];
    }

    public static String getFillAllInfo()
    {
        // At index 2 this returns "Please fill all the information".
        return fillAllInfo[languageIndex];
    }

    public static String getOk()
    {
        // Column 2 is "OK", while columns 0 and 1 read "Đồng ý"/"Dong y", the same words that
        // appear inside the Vietnamese columns of confirmContinue.
        return ok[languageIndex];
    }

    public static String getConfirmPassword()
    {
        // At index 2 this returns "Confirm password"; the Vietnamese columns use the same words as
        // the start of reenterPasswordError.
        return confirmPassword[languageIndex];
    }

    public static String getGender()
    {
        return gender[languageIndex];
    }

    public static String getFemale()
    {
        // getMale returns "Nam" at both indexes 0 and 1, because the word has no diacritics, while
        // getFemale returns "Nữ" and "Nu" there.
        return female[languageIndex];
    }

    public static String getMale()
    {
        return male[languageIndex];
    }

    public static String getRegister()
    {
        // At index 1 this returns "Dang ky", the same words that end the noAccountRegister text in
        // that column.
        return register[languageIndex];
    }

    public static String getConnectionFail()
    {
        // Every column of connectionFail starts with a capital letter, unlike the lowercase word
        // getFail returns.
        return connectionFail[languageIndex];
    }

    public static String getSuccess()
    {
        // Every column starts with a lowercase letter, "thành công", "thanh cong", "success",
        // unlike most tables, whose entries are capitalized.
        return success[languageIndex];
    }

    public static String getFail()
    {
        // Lowercase, like getSuccess; at index 2 the pair is "success" and "fail".
        return fail[languageIndex];
    }

    public static String getCheckCredentials()
    {
        // Each column is one full sentence, so no other getter's text needs to be joined to it.
        return checkCredentials[languageIndex];
    }

    public static String getLogout()
    {
        // At index 2 this returns "Log out"; compare getLogin's "Log in".
        return logout[languageIndex];
    }
    
    public static String getSearchOnline()
    {
        // getSearchOnline and getSearchOffline read separate tables; at index 1 they give "Tim
        // nang cao" and "Tim co ban".
        return searchOnline[languageIndex];
    }

    public static String getKeyword()
    {
        // At index 1 this returns "Tu khoa".
        return keyword[languageIndex];
    }

    public static String getSignedOut()
    {
        // At index 0 this returns "Bạn đã thoát ra".
        return signedOut[languageIndex];
    }

    public static String getReenterPasswordError()
    {
        // At index 1 this returns "Mat khau nhap lai chua chinh xac", which starts with the text
        // getPassword returns at that index.
        return reenterPasswordError[languageIndex];
    }

    public static String getFullName()
    {
        // At index 2 this returns "Fullname" as one word.
        return fullName[languageIndex];
    }

    public static String getUsernameTaken()
    {
        // At index 2 this returns "This username has been registered".
        return usernameTaken[languageIndex];
    }

    public static String getSearchResultCount()
    {
        // Like getTotalLength, no column ends in a space or colon: "Number of search result" + 3
        // gives "Number of search result3".
        return searchResultCount[languageIndex];
    }

    public static String getOptions()
    {
        // At index 1 this returns "Lua chon".
        return options[languageIndex];
    }

    public static String getFindNext()
    {
        // getFindNext and getFindPrevious are a pair; at index 1 they give "Tim tiep" and "Tim
        // truoc".
        return findNext[languageIndex];
    }

    public static String getFindPrevious()
    {
        return findPrevious[languageIndex];
    }

    public static String getGoTo()
    {
        return goTo[languageIndex];
    }

    public static String getUploadPlaces()
    {
        // The Vietnamese columns keep the English word "Upload" and translate only the rest.
        return uploadPlaces[languageIndex];
    }

    public static String getAddress()
    {
        // At index 1 this returns "Dia chi".
        return address[languageIndex];
    }

    public static String getPositionNotUpdated()
    {
        // At index 2 this returns "The position of this place has not been updated".
        return positionNotUpdated[languageIndex];
    }

    public static String getFindNearby() {
        // Each column is phrased as a question containing "?".
        return findNearby[languageIndex];
    }

    public static String getFindInRadius() {
        // At index 1 this returns "Tim trong ban kinh"; the radius value itself is not part of the
        // text.
        return findInRadius[languageIndex];
    }

    public static String getFinishChoose() {
        // At index 2 this returns "Finish choose".
        return finishChoose[languageIndex];
    }

    public static String getType() {
        // At index 1 this returns "Loai".
        return type[languageIndex];
    }

    public static String getAll() {
        // Columns 0 and 1 read "Tìm tất cả"/"Tim tat ca", while column 2 is the single word "All".
        return all[languageIndex];
    }

    public static String getEatAndDrink() {
        // getEatAndDrink through getTravelling read ten category tables, declared below in the
        // same order as these getters.
        return eatAndDrink[languageIndex];
    }

    public static String getEntertainment() {
        return entertainment[languageIndex];
    }

    public static String getShopping() {
        return shopping[languageIndex];
    }

    public static String getBankAtm() {
        // Every column keeps "ATM" unchanged, joined to the word for bank by " - ".
        return bankAtm[languageIndex];
    }

    public static String getTraffic() {
        return traffic[languageIndex];
    }

    public static String getStudy() {
        return study[languageIndex];
    }

    /**
     * Column 2 is "Trade", while columns 0 and 1 read "Dịch vụ"/"Dich vu".
     */
    public static String getTrade() {
        return trade[languageIndex];
    }

    public static String getGovernment() {
        return government[languageIndex];
    }

    public static String getReligion() {
        return religion[languageIndex];
    }

    public static String getTravelling() {
        return travelling[languageIndex];
    }

    public static String getTransactionFail() {
        // At index 1 this returns "Giao dich that bai".
        return transactionFail[languageIndex];
    }

    public static String getPay() {
        // At index 1 this returns "Nap", the same verb that ends getPaid's text at that index,
        // "Ban da nap ".
        return pay[languageIndex];
    }

    public static String getNotEnoughMoney() {
        // At index 2 this returns "You don't have enough money".
        return notEnoughMoney[languageIndex];
    }

    public static String getPleaseTopUp() {
        return pleaseTopUp[languageIndex];
    }

    /**
     * Every column ends with a space, so a value appended directly stays separate. For example,
     * "Ban da nap " + 1000 gives "Ban da nap 1000".
     */
    public static String getPaid() {
        return paid[languageIndex];
    }

    /**
     * Ends with a space in every column, like getPaid and getConfirmContinue. For example, "This
     * task will cost you " + "500" gives "This task will cost you 500".
     */
    public static String getCostWarning() {
        return costWarning[languageIndex];
    }

    public static String getConfirmContinue() {
        // Every column ends with "? ", and the question mark also has a space before it.
        return confirmContinue[languageIndex];
    }

    public static String getAccountInfo() {
        // At index 2 this returns "Account Info".
        return accountInfo[languageIndex];
    }

    public static String getRemainingBalance() {
        // At index 2 this returns "The money left is ".
        return remainingBalance[languageIndex];
    }

    /**
     * All three columns hold the same text, so the result does not depend on languageIndex.
     */
    public static String getHuni() {
        return huni[languageIndex];
    }

    public static String getSendSms() {
        // Every column contains the letters "SMS" unchanged.
        return sendSms[languageIndex];
    }

    public static String getAccountNotActivated() {
        // getAccountNotActivated and getPleaseActivate read separate tables; at index 2 they give
        // "This account hasn't been activated" and "Please activate it now".
        return accountNotActivated[languageIndex];
    }

    public static String getPleaseActivate() {
        return pleaseActivate[languageIndex];
    }

    /**
     * The fee amount is written into the text of all three columns. Changing it means editing each
     * string, both here and in staticClinitSuperClone.
     */
    public static String getActivationFee() {
        return activationFee[languageIndex];
    }

    public static String getSearchOffline() {
        return searchOffline[languageIndex];
    }

    public static String getMustLogin() {
        // At index 1 this returns "Ban phai dang nhap".
        return mustLogin[languageIndex];
    }

    public static String getShowOnMap() {
        // Column 2 is "Show map", shorter than the method name suggests.
        return showOnMap[languageIndex];
    }

    /**
     * The tables are private and no method hands out an array, only single elements. Code outside
     * this class cannot change them, and staticClinitSuperClone can replace the arrays without
     * leaving an old reference in use elsewhere.
     */
    private static String[] select = {"Chọn", "Chon", "Select"};
    private static String[] searchStreet = {"Tìm đường", "Tim duong", "Search Street"};
    private static String[] searchPlace = {"Tìm địa điểm", "Tim dia diem", "Search Place"};
    private static String[] settings = {"Cấu hình", "Cau hinh", "Settings"};
    private static String[] setStartPoint = {"Đặt điểm đầu", "Dat diem dau", "Set Start Point"};
    private static String[] setEndPoint = {"Đặt điểm cuối", "Dat diem cuoi", "Set End Point"};
    private static String[] deleteResult = {"Xóa kết quả" , "Xoa ket qua", "Delete result"};

    private static String[] name       = {"Tên" , "Ten", "Name"};
    private static String[] back       = {"Trở về" , "Tro ve", "Back"};
    private static String[] search     = {"Tìm" , "Tim", "Search"};
    private static String[] exit       = {"Thoát", "Thoat", "Exit"};
    private static String[] savePlace  = {"Lưu vị trí", "Luu vi tri", "Save place"};
    private static String[] move       = {"Di chuyển", "Di chuyen", "Move"};
    private static String[] save       = {"Lưu", "Luu", "Save"};
    private static String[] description= {"Chú thích", "Chu thich", "Description"};
    private static String[] details    = {"Chi tiết", "Chi tiet", "Details"};
     private static String[] show      = {"Bật", "Bat", "Show"};
    private static String[] hide       = {"Tắt", "Tat", "Hide"};
    private static String[] language   = {"Ngôn ngữ", "Ngon ngu", "Language"};
    private static String[] showBackground = {"Hiển thị nền", "Hien thi nen", "Show Background"};
    private static String[] downloadMap= {"Tải bản đồ mới", "Tai ban do moi", "Download new map"};
    private static String[] help       = {"Hướng dẫn", "Huong dan", "Help"};
    /**
     * Holds codes rather than translated words, one per column, read through getLanguageCodes.
     */
    private static String[] languageCodes = {"VIET", "VIETKD", "ENG"};
    private static String[] goStraight = {"Đi thẳng", "Di thang", "Go straight"};
    private static String[] turnLeft   = {"Rẽ trái", "Re trai", "Turn left"};
    private static String[] turnRight  = {"Rẽ phải", "Re phai", "Turn right"};
    private static String[] totalLength  = {"Tổng độ dài là", "Tong do dai la", "Total length is"};
    private static String[] viewRoute      = {"Xem lộ trình", "Xem lo trinh", "View route"};
    private static String[] chooseThemeColor = {"Chọn màu theme", "Chon mau theme", "Choose Theme Color"};
    private static String[] green = {"Xanh lá", "Xanh la", "Green"};
    private static String[] blue = {"Xanh dương", "Xanh duong", "Blue"};
    /**
     * Runs between the blue and gray initializers, in textual order. It assigns no field, so no
     * getter result depends on it.
     */
    static
    {
        // built but never stored
        String[] pink = {"Hồng", "Hong", "Pink"};
    }
    private static String[] gray = {"Xám", "Xam", "Gray"};
    private static String[] orange = {"Cam", "Cam", "Orange"};
    static
    {
        // built but never stored
        String[] cyan = {"Xanh ngọc", "Xanh ngoc", "Cyan"};
        String[] red = {"Đỏ", "Do", "Red"};
    }
    private static String[] chooseMapColor = {"Chọn màu bản đồ", "Chon mau ban do", "Choose map color"};
    private static String[] chooseMap      = {"Chọn bản đồ", "Chon ban do", "Choose Map"};
    private static String[] hoChiMinhCity  = {"Hồ Chí Minh", "Ho Chi Minh", "Ho Chi Minh"};
    private static String[] hanoi  = {"Hà Nội", "Ha Noi", "Ha Noi"};
    private static String[] daNang  = {"Đà Nẵng", "Da Nang", "Da Nang"};
    private static String[] vungTau  = {"Vũng Tàu", "Vung Tau", "Vung Tau"};
    private static String[] nhaTrang  = {"Nha Trang", "Nha Trang", "Nha Trang"};
    private static String[] daLat  = {"Đà Lạt", "Da Lat", "Da Lat"};
    private static String[] login      = {"Đăng nhập", "Dang nhap", "Log in"};
    private static String[] username   = {"Tên đăng nhập", "Ten dang nhap", "Username"};
    private static String[] password   = {"Mật khẩu", "Mat khau", "Password"};
    private static String[] noAccountRegister = {"Bạn chưa có tài khoản ? Đăng ký",
                                                      "Ban chua co tai khoan ? Dang ky",
                                                      "Do not have an account ? Register"};
    private static String[] chooseCurrentPosition = {"Chọn vị trí hiện tại của bạn",
                                                          "Chon vi tri hien tai cua ban",
                                                          "Choose your current position"};
    private static String[] cancel       = {"Hủy", "Huy", "Cancel"};
    private static String[] connecting   = {"Đang kết nối ...", "Dang ket noi ...", "Connecting to server ..."};
    private static String[] fillAllInfo  = {"Xin vui lòng nhập đầy đủ thông tin",
                                                 "Xin vui long nhap day du thong tin",
                                                 "Please fill all the information"};
    /**
     * The same three strings are stored in connectionFail below, which is the table
     * getConnectionFail reads.
     */
    static
    {
        // built but never stored
        String[] connectionFailed = {"Kết nối thất bại", "Ket noi that bai", "Connection fail"};
    }
    private static String[] connectionFail = {"Kết nối thất bại", "Ket noi that bai", "Connection fail"};
    private static String[] ok         = {"Đồng ý", "Dong y", "OK"};
    private static String[] confirmPassword = {"Nhập lại mật khẩu", "Nhap lai mat khau", "Confirm password"};
    private static String[] gender     = {"Giới tính", "Gioi tinh", "Gender"};
    private static String[] female     = {"Nữ", "Nu", "Female"};
    private static String[] male       = {"Nam", "Nam", "Male"};
    private static String[] register = {"Đăng ký", "Dang ky", "Register"};
    private static String[] success  = {"thành công", "thanh cong", "success"};
    private static String[] fail     = {"thất bại", "that bai", "fail"};
    private static String[] checkCredentials = {"Xin vui lòng kiểm tra lại tên đăng nhập hoặc mật khẩu",
                                            "Xin vui long kiem tra lai ten dang nhap hoac mat khau",
                                            "Please check your username or password again"};
    private static String[] logout = {"Đăng xuất", "Dang xuat", "Log out"};
    private static String[] searchOnline = {"Tìm nâng cao", "Tim nang cao", "Search online"};
    private static String[] searchResultCount = {"Số kết quả tìm kiếm được", "So ket qua tim kiem duoc", "Number of search result"};
    private static String[] result = {"Kết quả", "Ket qua", "Result"};
    private static String[] keyword = {"Từ khóa", "Tu khoa", "Keyword"};
    private static String[] options = {"Lựa chọn", "Lua chon", "Options"};
    private static String[] signedOut = {"Bạn đã thoát ra", "Ban da thoat ra", "You has been signed out"};
    private static String[] reenterPasswordError = {"Mật khẩu nhập lại chưa chính xác", "Mat khau nhap lai chua chinh xac", "Re-enter password is not correct"};
    private static String[] fullName = {"Họ tên", "Ho ten", "Fullname"};
    private static String[] usernameTaken = {"Tên đăng nhập này đã được đăng ký",  "Ten dang nhap nay da duoc dang ky", "This username has been registered"};
    private static String[] findNext = {"Tìm tiếp", "Tim tiep", "Find Next"} ;
    private static String[] findPrevious = {"Tìm trước", "Tim truoc", "Find previous"} ;
    private static String[] goTo = {"Đi đến", "Di den ", "Go to"} ;
    private static String[] uploadPlaces = {"Upload địa điểm", "Upload dia diem", "Upload places"} ;
    private static String[] address = {"Địa chỉ", "Dia chi", "Address"} ;
    private static String[] positionNotUpdated = {"Vị trí của điểm này chưa được cập nhật", "Vi tri cua diem nay chua duoc cap nhat", "The position of this place has not been updated"} ;
    private static String[] findNearby = {"Tìm địa điểm gần bạn ? ", "Tim dia diem gan ban ? ", "Find places near you ?"} ;
    private static String[] findInRadius = {"Tìm trong bán kính", "Tim trong ban kinh", "Find in radius"} ;
    private static String[] finishChoose = {"Chọn xong", "Chon xong", "Finish choose"} ;
    private static String[] type = {"Loại", "Loai", "Type"} ;
    private static String[] all = {"Tìm tất cả", "Tim tat ca", "All"} ;
    private static String[] eatAndDrink = {"Ăn uống", "An uong", "Eat and Drink"} ;
    private static String[] entertainment = {"Giải trí", "Giai tri", "Entertainment"} ;
    private static String[] shopping = {"Mua sắm", "Mua sam", "Shopping"} ;
    private static String[] bankAtm = {"Ngân hàng - ATM", "Ngan hang - ATM", "Bank - ATM"} ;
    private static String[] traffic = {"Giao thông", "Giao thong", "Traffic"} ;
    private static String[] study = {"Học hành", "Hoc hanh", "Study"} ;
    private static String[] trade = {"Dịch vụ", "Dich vu", "Trade"} ;
    private static String[] government = {"Cơ quan nhà nước", "Co quan nha nuoc", "Government"} ;
    private static String[] religion = {"Tôn giáo", "Ton giao", "Religion"} ;
    private static String[] travelling = {"Du lịch", "Du lich", "Travelling"} ;
    private static String[] transactionFail = {"Giao dịch thất bại", "Giao dich that bai", "Transaction fail"} ;
    private static String[] pay = {"Nạp", "Nap", "Pay"} ;
    private static String[] notEnoughMoney = {"Bạn không đủ tiền để thực hiện", "Ban khong du tien de thuc hien", "You don't have enough money"} ;
    private static String[] pleaseTopUp = {"Xin vui lòng nạp tiền", "Xin vui long nap tien", "Please ..."} ;
    /**
     * The trailing spaces are part of each literal. Without them an appended amount would run into
     * the last word, giving "Ban da nap1000".
     */
    private static String[] paid = {"Bạn đã nạp ", "Ban da nap ", "You has paid "} ;
    private static String[] costWarning = {"Để thực hiện tác vụ này bạn sẽ mất ", "De thuc hien tac vu nay ban se mat ", "This task will cost you "};
    private static String[] confirmContinue = {"Bạn có đồng ý không ? ", "Ban co dong y khong ? ", "Do you want to continue ? "};
    private static String[] accountInfo = {"Thông tin tài khoản", "Thong tin tai khoan", "Account Info"};
    private static String[] remainingBalance = {"Số tiền còn lại trong tài khoản là ", "So tien con lai tron tai khoan la", "The money left is "};
    private static String[] huni = {"Huni", "Huni", "Huni"};
    private static String[] sendSms = {"Gửi tin nhắn SMS", "Gui tin nhan SMS", "Sending SMS"};
    private static String[] accountNotActivated = {"Tài khoản này chưa được kích hoạt", "Tai khoan nay chua duoc kich hoat", "This account hasn't been activated"};
    private static String[] pleaseActivate = {"Xin vui lòng kích hoạt tài khoản", "Xin vui long kich hoat tai khoan", "Please activate it now"};
    /**
     * The amount is written as "500 dong" in columns 0 and 1 but as "500 VND" in column 2.
     */
    private static String[] activationFee = {"Chi phí cho một lần kích hoạt là 500 dong", "Chi phi cho mot lan kich hoat la 500 dong", "This will cost 500 VND"};
    private static String[] searchOffline = {"Tìm cơ bản", "Tim co ban", "Search offline"};
private static String[] mustLogin = { "Bạn phải đăng nhập", "Ban phai dang nhap", "You have to login"};
    private static String[] showOnMap = {"Xem bản đồ", "Xem ban do", "Show map"};

    // Repeats the whole static initialization so the runtime can reset this class
    public static void staticClinitSuperClone()
    {
        // Keeps the order of class initialization: MultiME.classLoaded runs before any field is
        // assigned.
        MultiME.classLoaded("ck");
        state = 0;
        // Restores 2 here, while staticSuperCleaningRoutine leaves 0. Which method ran last
        // decides the value.
        defaultLanguage = 2;
        // Any language chosen before is dropped. After this method, every getter returns the
        // Vietnamese column until languageIndex is set again.
        languageIndex = 0;
        // Each assignment must hold the same strings as the declaration of that table. Otherwise
        // the text after a reset differs from the text after class load. Each table gets a new
        // array, which is harmless because no array reference leaves this class.
        select = new String[]{"Chọn", "Chon", "Select"};
        searchStreet = new String[]{"Tìm đường", "Tim duong", "Search Street"};
        searchPlace = new String[]{"Tìm địa điểm", "Tim dia diem", "Search Place"};
        settings = new String[]{"Cấu hình", "Cau hinh", "Settings"};
        setStartPoint = new String[]{"Đặt điểm đầu", "Dat diem dau", "Set Start Point"};
        setEndPoint = new String[]{"Đặt điểm cuối", "Dat diem cuoi", "Set End Point"};
        deleteResult = new String[]{"Xóa kết quả", "Xoa ket qua", "Delete result"};
        name = new String[]{"Tên", "Ten", "Name"};
        back = new String[]{"Trở về", "Tro ve", "Back"};
        search = new String[]{"Tìm", "Tim", "Search"};
        exit = new String[]{"Thoát", "Thoat", "Exit"};
        savePlace = new String[]{"Lưu vị trí", "Luu vi tri", "Save place"};
        move = new String[]{"Di chuyển", "Di chuyen", "Move"};
        save = new String[]{"Lưu", "Luu", "Save"};
        description = new String[]{"Chú thích", "Chu thich", "Description"};
        details = new String[]{"Chi tiết", "Chi tiet", "Details"};
        show = new String[]{"Bật", "Bat", "Show"};
        hide = new String[]{"Tắt", "Tat", "Hide"};
        language = new String[]{"Ngôn ngữ", "Ngon ngu", "Language"};
        showBackground = new String[]{"Hiển thị nền", "Hien thi nen", "Show Background"};
        downloadMap = new String[]{"Tải bản đồ mới", "Tai ban do moi", "Download new map"};
        help = new String[]{"Hướng dẫn", "Huong dan", "Help"};
        // languageCodes is rebuilt with the same three codes, so getLanguageCode(i) gives the same
        // result before and after a reset.
        languageCodes = new String[]{"VIET", "VIETKD", "ENG"};
        goStraight = new String[]{"Đi thẳng", "Di thang", "Go straight"};
        turnLeft = new String[]{"Rẽ trái", "Re trai", "Turn left"};
        turnRight = new String[]{"Rẽ phải", "Re phai", "Turn right"};
        totalLength = new String[]{"Tổng độ dài là", "Tong do dai la", "Total length is"};
        viewRoute = new String[]{"Xem lộ trình", "Xem lo trinh", "View route"};
        chooseThemeColor = new String[]{"Chọn màu theme", "Chon mau theme", "Choose Theme Color"};
        green = new String[]{"Xanh lá", "Xanh la", "Green"};
        blue = new String[]{"Xanh dương", "Xanh duong", "Blue"};
        String[] pink = {"Hồng", "Hong", "Pink"};
        gray = new String[]{"Xám", "Xam", "Gray"};
        orange = new String[]{"Cam", "Cam", "Orange"};
        String[] cyan = {"Xanh ngọc", "Xanh ngoc", "Cyan"};
        String[] red = {"Đỏ", "Do", "Red"};
        chooseMapColor = new String[]{"Chọn màu bản đồ", "Chon mau ban do", "Choose map color"};
        chooseMap = new String[]{"Chọn bản đồ", "Chon ban do", "Choose Map"};
        // The city tables are rebuilt with the unaccented spelling repeated in columns 1 and 2,
        // exactly as declared.
        hoChiMinhCity = new String[]{"Hồ Chí Minh", "Ho Chi Minh", "Ho Chi Minh"};
        hanoi = new String[]{"Hà Nội", "Ha Noi", "Ha Noi"};
        daNang = new String[]{"Đà Nẵng", "Da Nang", "Da Nang"};
        vungTau = new String[]{"Vũng Tàu", "Vung Tau", "Vung Tau"};
        nhaTrang = new String[]{"Nha Trang", "Nha Trang", "Nha Trang"};
        daLat = new String[]{"Đà Lạt", "Da Lat", "Da Lat"};
        login = new String[]{"Đăng nhập", "Dang nhap", "Log in"};
        username = new String[]{"Tên đăng nhập", "Ten dang nhap", "Username"};
        password = new String[]{"Mật khẩu", "Mat khau", "Password"};
        noAccountRegister = new String[]{"Bạn chưa có tài khoản ? Đăng ký",
                "Ban chua co tai khoan ? Dang ky", "Do not have an account ? Register"};
        chooseCurrentPosition = new String[]{"Chọn vị trí hiện tại của bạn",
                "Chon vi tri hien tai cua ban", "Choose your current position"};
        cancel = new String[]{"Hủy", "Huy", "Cancel"};
        connecting = new String[]{"Đang kết nối ...", "Dang ket noi ...", "Connecting to server ..."};
        fillAllInfo = new String[]{"Xin vui lòng nhập đầy đủ thông tin",
                "Xin vui long nhap day du thong tin", "Please fill all the information"};
        String[] connectionFailed = {"Kết nối thất bại", "Ket noi that bai", "Connection fail"};
        ok = new String[]{"Đồng ý", "Dong y", "OK"};
        confirmPassword = new String[]{"Nhập lại mật khẩu", "Nhap lai mat khau", "Confirm password"};
        gender = new String[]{"Giới tính", "Gioi tinh", "Gender"};
        female = new String[]{"Nữ", "Nu", "Female"};
        male = new String[]{"Nam", "Nam", "Male"};
        register = new String[]{"Đăng ký", "Dang ky", "Register"};
        // Here connectionFail is assigned after register, while its declaration comes before ok.
        // The order of these assignments does not matter, because none of them reads another
        // table.
        connectionFail = new String[]{"Kết nối thất bại", "Ket noi that bai", "Connection fail"};
        success = new String[]{"thành công", "thanh cong", "success"};
        fail = new String[]{"thất bại", "that bai", "fail"};
        checkCredentials = new String[]{"Xin vui lòng kiểm tra lại tên đăng nhập hoặc mật khẩu",
                "Xin vui long kiem tra lai ten dang nhap hoac mat khau", "Please check your username or password again"};
        logout = new String[]{"Đăng xuất", "Dang xuat", "Log out"};
        result = new String[]{"Kết quả", "Ket qua", "Result"};
        searchOnline = new String[]{"Tìm nâng cao", "Tim nang cao", "Search online"};
        keyword = new String[]{"Từ khóa", "Tu khoa", "Keyword"};
        signedOut = new String[]{"Bạn đã thoát ra", "Ban da thoat ra", "You has been signed out"};
        reenterPasswordError = new String[]{"Mật khẩu nhập lại chưa chính xác",
                "Mat khau nhap lai chua chinh xac", "Re-enter password is not correct"};
        fullName = new String[]{"Họ tên", "Ho ten", "Fullname"};
        usernameTaken = new String[]{"Tên đăng nhập này đã được đăng ký",
                "Ten dang nhap nay da duoc dang ky", "This username has been registered"};
        searchResultCount = new String[]{"Số kết quả tìm kiếm được",
                "So ket qua tim kiem duoc", "Number of search result"};
        options = new String[]{"Lựa chọn", "Lua chon", "Options"};
        findNext = new String[]{"Tìm tiếp", "Tim tiep", "Find Next"};
        findPrevious = new String[]{"Tìm trước", "Tim truoc", "Find previous"};
        goTo = new String[]{"Đi đến", "Di den ", "Go to"};
        uploadPlaces = new String[]{"Upload địa điểm", "Upload dia diem", "Upload places"};
        address = new String[]{"Địa chỉ", "Dia chi", "Address"};
        positionNotUpdated = new String[]{"Vị trí của điểm này chưa được cập nhật",
                "Vi tri cua diem nay chua duoc cap nhat", "The position of this place has not been updated"};
        findNearby = new String[]{"Tìm địa điểm gần bạn ? ", "Tim dia diem gan ban ? ",
                "Find places near you ?"};
        findInRadius = new String[]{"Tìm trong bán kính", "Tim trong ban kinh", "Find in radius"};
        finishChoose = new String[]{"Chọn xong", "Chon xong", "Finish choose"};
        type = new String[]{"Loại", "Loai", "Type"};
        all = new String[]{"Tìm tất cả", "Tim tat ca", "All"};
        eatAndDrink = new String[]{"Ăn uống", "An uong", "Eat and Drink"};
        entertainment = new String[]{"Giải trí", "Giai tri", "Entertainment"};
        shopping = new String[]{"Mua sắm", "Mua sam", "Shopping"};
        bankAtm = new String[]{"Ngân hàng - ATM", "Ngan hang - ATM", "Bank - ATM"};
        traffic = new String[]{"Giao thông", "Giao thong", "Traffic"};
        study = new String[]{"Học hành", "Hoc hanh", "Study"};
        trade = new String[]{"Dịch vụ", "Dich vu", "Trade"};
        government = new String[]{"Cơ quan nhà nước", "Co quan nha nuoc", "Government"};
        religion = new String[]{"Tôn giáo", "Ton giao", "Religion"};
        travelling = new String[]{"Du lịch", "Du lich", "Travelling"};
        transactionFail = new String[]{"Giao dịch thất bại", "Giao dich that bai", "Transaction fail"};
        pay = new String[]{"Nạp", "Nap", "Pay"};
        notEnoughMoney = new String[]{"Bạn không đủ tiền để thực hiện",
                "Ban khong du tien de thuc hien", "You don't have enough money"};
        pleaseTopUp = new String[]{"Xin vui lòng nạp tiền", "Xin vui long nap tien", "Please ..."};
        paid = new String[]{"Bạn đã nạp ", "Ban da nap ", "You has paid "};
        costWarning = new String[]{"Để thực hiện tác vụ này bạn sẽ mất ",
                "De thuc hien tac vu nay ban se mat ", "This task will cost you "};
        confirmContinue = new String[]{"Bạn có đồng ý không ? ", "Ban co dong y khong ? ",
                "Do you want to continue ? "};
        accountInfo = new String[]{"Thông tin tài khoản", "Thong tin tai khoan", "Account Info"};
        remainingBalance = new String[]{"Số tiền còn lại trong tài khoản là ",
                "So tien con lai tron tai khoan la", "The money left is "};
        huni = new String[]{"Huni", "Huni", "Huni"};
        sendSms = new String[]{"Gửi tin nhắn SMS", "Gui tin nhan SMS", "Sending SMS"};
        accountNotActivated = new String[]{"Tài khoản này chưa được kích hoạt",
                "Tai khoan nay chua duoc kich hoat", "This account hasn't been activated"};
        pleaseActivate = new String[]{"Xin vui lòng kích hoạt tài khoản",
                "Xin vui long kich hoat tai khoan", "Please activate it now"};
        activationFee = new String[]{"Chi phí cho một lần kích hoạt là 500 dong",
                "Chi phi cho mot lan kich hoat la 500 dong", "This will cost 500 VND"};
        searchOffline = new String[]{"Tìm cơ bản", "Tim co ban", "Search offline"};
        mustLogin = new String[]{"Bạn phải đăng nhập", "Ban phai dang nhap", "You have to login"};
        // This is the last table rebuilt. A table added to the declarations but not here would
        // keep its current array across this reset instead of being recreated.
        showOnMap = new String[]{"Xem bản đồ", "Xem ban do", "Show map"};
    }

    /**
     * Resets only the three int fields; the tables keep their current arrays and contents. Unlike
     * staticClinitSuperClone, it does not call MultiME.classLoaded and it sets defaultLanguage to
     * 0 instead of 2. Afterwards languageIndex is 0, so every getter returns the Vietnamese
     * column.
     */
    public static void staticSuperCleaningRoutine()
    {
        state = 0;
        // Since languageIndex is then set to 0 as well, both ints point at column 0 after this
        // routine, whereas after staticClinitSuperClone they are 2 and 0.
        defaultLanguage = 0;
        languageIndex = 0;
    }
}
