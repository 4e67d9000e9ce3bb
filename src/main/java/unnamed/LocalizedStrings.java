/*
 * Holds UI labels in three variants per entry and returns the one chosen by the shared static
 * languageIndex. Each three-entry array keeps the order Vietnamese with diacritics, Vietnamese
 * without diacritics, English, matching languageNames {VIET, VIETKD, ENG}, so index 0, 1 or 2
 * picks the same variant in every array. Getters read languageIndex on each call, so changing it
 * switches all later lookups at once without rebuilding anything. staticClinitSuperClone restores
 * every field to its declared starting value, while staticSuperCleaningRoutine resets only the
 * three int fields.
 */
package unnamed;

import multime.MultiME;

public final class LocalizedStrings {
    static {
        // Passes the same tag that staticClinitSuperClone passes, so the class initializer and
        // that method report identically.
        MultiME.classLoaded("cu");
    }

    /**
     * Starts at 0, and both static routines at the end of the class put it back to 0.
     */
    public static int mode = 0;  
    /**
     * Starts at 2. staticClinitSuperClone restores 2, while staticSuperCleaningRoutine sets it to
     * 0.
     */
    public static int defaultLanguage = 2;
    /**
     * Shared selector for every getter except getLanguageName(int). It must stay within 0..2,
     * because each array has three entries and any other value makes a getter throw
     * ArrayIndexOutOfBoundsException. The default 0 gives the accented Vietnamese variant, so
     * select() returns "Chọn".
     */
    public static int languageIndex = 0;
 // Array lưu chuỗi theo thứ tự {VIET, VIETKD, ENG}
    
    private static String[] selectLabels = {
        "Chọn",      // Tiếng Việt có dấu
        "Chon",     // Tiếng Việt không dấu
        "Select"           // Tiếng Anh
    };
    /**
     * Returned by searchMenu(), not by getSearchLabel(), which reads searchLabels instead.
     */
    private static String[] searchStreetLabels = {
        "Tìm đường",
        "Tim duong",
        "Search Street"
    };
    /**
     * Returned by layersMenu(); with languageIndex 2 that is "Search Place".
     */
    private static String[] searchPlaceLabels = {
        "Tìm địa điểm",
        "Tim dia diem",
        "Search Place"
    };

    /**
     * Returned by optionsMenu().
     */
    private static String[] settingsLabels = {
        "Cấu hình",
        "Cau hinh",
        "Settings"
    };

    private static String[] setStartLabels = {
        "Đặt điểm đầu",
        "Dat diem dau",
        "Set Start Point"
    };

    private static String[] setEndLabels = {
        "Đặt điểm cuối",
        "Dat diem cuoi",
        "Set End Point"
    };

    /**
     * Returned by clearMenu().
     */
    private static String[] deleteResultLabels = {
        "Xóa kết quả",
        "Xoa ket qua",
        "Delete result"
    };

    private static String[] nameLabels = {
        "Tên",
        "Ten",
        "Name"
    };

    private static String[] backLabels = {
        "Trở về",
        "Tro ve",
        "Back"
    };

    private static String[] searchLabels = {
        "Tìm",
        "Tim",
        "Search"
    };

    private static String[] exitLabels = {
        "Thoát",
        "Thoat",
        "Exit"
    };

    private static String[] savePlaceLabels = {
        "Lưu vị trí",
        "Luu vi tri",
        "Save place"
    };

    /**
     * Read by showRouteMenu(), so that menu item shows "Move" in English. Route wording lives in
     * routeLabels and viewRouteLabels.
     */
    private static String[] moveLabels = {
        "Di chuyển",
        "Di chuyen",
        "Move"
    };

    private static String[] saveLabels = {
        "Lưu",
        "Luu",
        "Save"
    };

    private static String[] descriptionLabels = {
        "Chú thích",
        "Chu thich",
        "Description"
    };

    private static String[] detailsLabels = {
        "Chi tiết",
        "Chi tiet",
        "Details"
    };

    /**
     * showLabels and hideLabels back on() and off(), giving paired toggle texts in the same
     * language.
     */
    private static String[] showLabels = {
        "Bật",
        "Bat",
        "Show"
    };

    private static String[] hideLabels = {
        "Tắt",
        "Tat",
        "Hide"
    };

    private static String[] languageLabels = {
        "Ngôn ngữ",
        "Ngon ngu",
        "Language"
    };

    private static String[] showBackgroundLabels = {
        "Hiển thị nền",
        "Hien thi nen",
        "Show Background"
    };

    private static String[] downloadMapLabels = {
        "Tải bản đồ mới",
        "Tai ban do moi",
        "Download new map"
    };

    private static String[] helpLabels = {
        "Hướng dẫn",
        "Huong dan",
        "Help"
    };

    /**
     * Language codes in the same 0..2 order used to index every other array, so languageNames[i]
     * names the variant stored at position i everywhere else.
     */
    private static String[] languageNames = {
        "VIET",
        "VIETKD",
        "ENG"
    };
    
    // Hướng dẫn di chuyển
    private static String[] goStraightLabels = {
        "Đi thẳng",
        "Di thang",
        "Go straight"
    };
    
    private static String[] turnLeftLabels = {
        "Rẽ trái",
        "Re trai",
        "Turn left"
    };
    
    private static String[] turnRightLabels = {
        "Rẽ phải",
        "Re phai",
        "Turn right"
    };
    
    // Tổng độ dài lộ trình
    private static String[] totalLengthLabels = {
        "Tổng độ dài là",
        "Tong do dai la",
        "Total length is"
    };
    
    // Xem lộ trình
    private static String[] viewRouteLabels = {
        "Xem lộ trình",
        "Xem lo trinh",
        "View route"
    };
    
    // Theme Color
    private static String[] chooseThemeLabels = {
        "Chọn màu theme",
        "Chon mau theme",
        "Choose Theme Color"
    };
    
    private static String[] greenLabels = {
        "Xanh lá",
        "Xanh la",
        "Green"
    };
    
    private static String[] blueLabels = {
        "Xanh ngọc",
        "Xanh ngoc",
        "Blue"
    };
    
    private static String[] pinkLabels = {
        "Hồng",
        "Hong",
        "Pink"
    };
    
    private static String[] grayLabels = {
        "Xám",
        "Xam",
        "Gray"
    };
    
    /**
     * The first two entries are equal because the word has no diacritics. The array still keeps
     * three entries so that index 2 stays valid.
     */
    private static String[] orangeLabels = {
        "Cam",
        "Cam",
        "Orange"
    };
    
    // Choose Map
    private static String[] chooseMapColorLabels = {
        "Chọn màu bản đồ",
        "Chon mau ban do",
        "Choose map color"
    };
    
    /**
     * Backs getChooseMapLabel(). Unlike chooseMapColorLabels, it carries no colour wording.
     */
    private static String[] chooseMapNames = {
        "Chọn bản đồ",
        "Chon ban do",
        "Choose Map"
    };
    
    // Map names
    private static String[] hoChiMinhNames = {
        "Hồ Chí Minh",
        "Ho Chi Minh",
        "Ho Chi Minh"
    };
    
    /**
     * Read by getHanoiName(). City-name arrays repeat the unaccented form for English.
     */
    private static String[] hanoiNames = {
        "Hà Nội",
        "Ha Noi",
        "Ha Noi"
    };
    
    private static String[] daNangNames = {
        "Đà Nẵng",
        "Da Nang",
        "Da Nang"
    };
    
    private static String[] vungTauNames = {
        "Vũng Tàu",
        "Vung Tau",
        "Vung Tau"
    };
    
    /**
     * All three entries are the same text. Keeping three slots lets any languageIndex read it
     * without a special case.
     */
    private static String[] nhaTrangNames = {
        "Nha Trang",
        "Nha Trang",
        "Nha Trang"
    };
    
    private static String[] daLatNames = {
        "Đà Lạt",
        "Da Lat",
        "Da Lat"
    };

    // Phóng to, thu nhỏ và lộ trình
    private static String[] zoomInLabels = {
        "Phóng to",
        "Phong to",
        "Zoom in"
    };

    private static String[] zoomOutLabels = {
        "Thu nhỏ",
        "Thu nho",
        "Zoom out"
    };

    private static String[] routeLabels = {
        "Lộ trình",
        "Lo trinh",
        "Route"
    };

    private static String[] toLabels = {
        "Đến",
        "Den",
        "To"
    };

    // Mức chi tiết
    private static String[] lowLabels = {
        "Thấp",
        "Thap",
        "Low"
    };

    /**
     * lowLabels, mediumLabels and highLabels back lowChoice(), mediumChoice() and highChoice()
     * respectively.
     */
    private static String[] mediumLabels = {
        "Trung bình",
        "Trung binh",
        "Medium"
    };

    private static String[] highLabels = {
        "Cao",
        "Cao",
        "High"
    };

    /**
     * Backs ok().
     */
    private static String[] okLabels = {
        "Đồng ý",
        "Dong y",
        "OK"
    };
    // Hàm getter lấy nhãn theo ngôn ngữ hiện tại
    public static String select() {
        // Looks up by languageIndex at call time, so the result follows later changes to the
        // index. Like every getter here, it does not check the range.
        return selectLabels[languageIndex];
    }
    public static String searchMenu() {
        // Returns the search-street text, for example "Tim duong" when languageIndex is 1.
        return searchStreetLabels[languageIndex];
    }
    public static String layersMenu() {
        // Returns the search-place text from searchPlaceLabels.
        return searchPlaceLabels[languageIndex];
    }
    /**
     * Returns the settings text.
     */
    public static String optionsMenu() {
        return settingsLabels[languageIndex];
    }
    public static String getSetStartLabel() {
        return setStartLabels[languageIndex];
    }
    public static String getSetEndLabel() {
        return setEndLabels[languageIndex];
    }
    /**
     * Returns the delete-result text.
     */
    public static String clearMenu() {
        return deleteResultLabels[languageIndex];
    }
    public static String nameLabel() {
        return nameLabels[languageIndex];
    }
    public static String back() {
        return backLabels[languageIndex];
    }
    /**
     * Returns the short search text, distinct from the street and place search texts returned by
     * searchMenu() and layersMenu().
     */
    public static String getSearchLabel() {
        return searchLabels[languageIndex];
    }
    public static String exitMenu() {
        return exitLabels[languageIndex];
    }
    public static String getSavePlaceLabel() {
        return savePlaceLabels[languageIndex];
    }
    /**
     * Returns the move text from moveLabels.
     */
    public static String showRouteMenu() {
        return moveLabels[languageIndex];
    }

    public static String getSaveLabel() {
        return saveLabels[languageIndex];
    }
    public static String getDescriptionLabel() {
        return descriptionLabels[languageIndex];
    }
    public static String getDetailsLabel() {
        return detailsLabels[languageIndex];
    }
    /**
     * Returns the show text; off() returns its hide counterpart at the same index.
     */
    public static String on() {
        return showLabels[languageIndex];
    }
    public static String off() {
        return hideLabels[languageIndex];
    }
    public static String getLanguageLabel() {
        return languageLabels[languageIndex];
    }
    public static String getShowBackgroundLabel() {
        return showBackgroundLabels[languageIndex];
    }

    public static String getDownloadMapLabel() {
        return downloadMapLabels[languageIndex];
    }
    public static String helpMenu() {
        return helpLabels[languageIndex];
    }
    /**
     * Equivalent to getLanguageName(languageIndex).
     */
    public static String getLanguageName() {
        return languageNames[languageIndex];
    }

    /**
     * The code of language index, whatever the current language is.
     */
    public static String getLanguageName(int index) {
        // Valid for 0..2 only. For example, index 1 gives "VIETKD" even while languageIndex is 0.
        return languageNames[index];
    }
    
 // Getter cho Hướng dẫn di chuyển
    public static String getGoStraightLabel() {
        return goStraightLabels[languageIndex];
    }
    
    public static String getTurnLeftLabel() {
        return turnLeftLabels[languageIndex];
    }
    
    public static String getTurnRightLabel() {
        return turnRightLabels[languageIndex];
    }
    
    // Getter cho Tổng độ dài lộ trình
    public static String getTotalLengthLabel() {
        return totalLengthLabels[languageIndex];
    }
    
    // Getter cho Xem lộ trình
    public static String routeInfoMenu() {
        // Returns the view-route text, not the routeLabels text that routeMenu() returns.
        return viewRouteLabels[languageIndex];
    }
    
    // Getter cho Theme Color
    public static String getChooseThemeLabel() {
        return chooseThemeLabels[languageIndex];
    }
    
    public static String getGreenLabel() {
        return greenLabels[languageIndex];
    }
    
    public static String getBlueLabel() {
        return blueLabels[languageIndex];
    }
    
    public static String getPinkLabel() {
        return pinkLabels[languageIndex];
    }
    
    public static String getGrayLabel() {
        return grayLabels[languageIndex];
    }
    
    public static String getOrangeLabel() {
        return orangeLabels[languageIndex];
    }
    
    // Getter cho Choose Map
    public static String getChooseMapColorLabel() {
        return chooseMapColorLabels[languageIndex];
    }

    public static String getChooseMapLabel() {
        return chooseMapNames[languageIndex];
    }

    // Getter cho tên bản đồ
    public static String getHoChiMinhName() {
        // With languageIndex 1 or 2, this returns the same unaccented text.
        return hoChiMinhNames[languageIndex];
    }

    public static String getHanoiName() {
        return hanoiNames[languageIndex];
    }

    // Getter cho phóng to, thu nhỏ và lộ trình
    public static String zoomInMenu() {
        // Returns the zoom-in text; zoomOutMenu() returns its counterpart.
        return zoomInLabels[languageIndex];
    }

    public static String zoomOutMenu() {
        return zoomOutLabels[languageIndex];
    }

    public static String routeMenu() {
        return routeLabels[languageIndex];
    }

    /**
     * Returns the short "to" label, for example "Đến" at index 0.
     */
    public static String toLabel() {
        return toLabels[languageIndex];
    }

    // Getter cho mức chi tiết
    public static String lowChoice() {
        return lowLabels[languageIndex];
    }

    public static String mediumChoice() {
        return mediumLabels[languageIndex];
    }

    public static String highChoice() {
        return highLabels[languageIndex];
    }

    public static String ok() {
        // Returns the confirm text, which is "OK" at index 2.
        return okLabels[languageIndex];
    }

    /**
     * Rebuilds each array as a new instance equal to its declared initializer and resets the three
     * ints, returning the class to its starting state. Any array added to the declarations must
     * also be listed here, or it keeps whatever it held.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("cu");
        mode = 0;
        // Restores 2 here, unlike staticSuperCleaningRoutine, which sets 0.
        defaultLanguage = 2;
        languageIndex = 0;
        selectLabels = new String[]{"Chọn", "Chon", "Select"};
        searchStreetLabels = new String[]{"Tìm đường", "Tim duong", "Search Street"};
        searchPlaceLabels = new String[]{"Tìm địa điểm", "Tim dia diem", "Search Place"};
        settingsLabels = new String[]{"Cấu hình", "Cau hinh", "Settings"};
        setStartLabels = new String[]{"Đặt điểm đầu", "Dat diem dau", "Set Start Point"};
        setEndLabels = new String[]{"Đặt điểm cuối", "Dat diem cuoi", "Set End Point"};
        deleteResultLabels = new String[]{"Xóa kết quả", "Xoa ket qua", "Delete result"};
        nameLabels = new String[]{"Tên", "Ten", "Name"};
        backLabels = new String[]{"Trở về", "Tro ve", "Back"};
        searchLabels = new String[]{"Tìm", "Tim", "Search"};
        exitLabels = new String[]{"Thoát", "Thoat", "Exit"};
        savePlaceLabels = new String[]{"Lưu vị trí", "Luu vi tri", "Save place"};
        moveLabels = new String[]{"Di chuyển", "Di chuyen", "Move"};
        saveLabels = new String[]{"Lưu", "Luu", "Save"};
        descriptionLabels = new String[]{"Chú thích", "Chu thich", "Description"};
        detailsLabels = new String[]{"Chi tiết", "Chi tiet", "Details"};
        showLabels = new String[]{"Bật", "Bat", "Show"};
        hideLabels = new String[]{"Tắt", "Tat", "Hide"};
        languageLabels = new String[]{"Ngôn ngữ", "Ngon ngu", "Language"};
        showBackgroundLabels = new String[]{"Hiển thị nền", "Hien thi nen", "Show Background"};
        downloadMapLabels = new String[]{"Tải bản đồ mới", "Tai ban do moi", "Download new map"};
        helpLabels = new String[]{"Hướng dẫn", "Huong dan", "Help"};
        // Keeps the same 0..2 order, so the codes still line up with label positions after the
        // reset.
        languageNames = new String[]{"VIET", "VIETKD", "ENG"};
        goStraightLabels = new String[]{"Đi thẳng", "Di thang", "Go straight"};
        turnLeftLabels = new String[]{"Rẽ trái", "Re trai", "Turn left"};
        turnRightLabels = new String[]{"Rẽ phải", "Re phai", "Turn right"};
        totalLengthLabels = new String[]{"Tổng độ dài là", "Tong do dai la", "Total length is"};
        viewRouteLabels = new String[]{"Xem lộ trình", "Xem lo trinh", "View route"};
        chooseThemeLabels = new String[]{"Chọn màu theme", "Chon mau theme", "Choose Theme Color"};
        greenLabels = new String[]{"Xanh lá", "Xanh la", "Green"};
        blueLabels = new String[]{"Xanh ngọc", "Xanh ngoc", "Blue"};
        pinkLabels = new String[]{"Hồng", "Hong", "Pink"};
        grayLabels = new String[]{"Xám", "Xam", "Gray"};
        orangeLabels = new String[]{"Cam", "Cam", "Orange"};
        chooseMapColorLabels = new String[]{"Chọn màu bản đồ", "Chon mau ban do", "Choose map color"};
        chooseMapNames = new String[]{"Chọn bản đồ", "Chon ban do", "Choose Map"};
        hoChiMinhNames = new String[]{"Hồ Chí Minh", "Ho Chi Minh", "Ho Chi Minh"};
        hanoiNames = new String[]{"Hà Nội", "Ha Noi", "Ha Noi"};
        daNangNames = new String[]{"Đà Nẵng", "Da Nang", "Da Nang"};
        vungTauNames = new String[]{"Vũng Tàu", "Vung Tau", "Vung Tau"};
        nhaTrangNames = new String[]{"Nha Trang", "Nha Trang", "Nha Trang"};
        daLatNames = new String[]{"Đà Lạt", "Da Lat", "Da Lat"};
        zoomInLabels = new String[]{"Phóng to", "Phong to", "Zoom in"};
        zoomOutLabels = new String[]{"Thu nhỏ", "Thu nho", "Zoom out"};
        routeLabels = new String[]{"Lộ trình", "Lo trinh", "Route"};
        toLabels = new String[]{"Đến", "Den", "To"};
        lowLabels = new String[]{"Thấp", "Thap", "Low"};
        mediumLabels = new String[]{"Trung bình", "Trung binh", "Medium"};
        highLabels = new String[]{"Cao", "Cao", "High"};
        okLabels = new String[]{"Đồng ý", "Dong y", "OK"};
    }
    
    /**
     * Resets only the ints and leaves the label arrays as they are. defaultLanguage becomes 0 here
     * rather than the declared 2; only staticClinitSuperClone restores 2.
     */
    public static void staticSuperCleaningRoutine() {
        mode = 0;
        defaultLanguage = 0;
        // With languageIndex at 0 afterwards, getters return the accented Vietnamese variants.
        languageIndex = 0;
    }
}
