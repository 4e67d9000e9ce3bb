/*
 * Runs the main map screen: it hosts the map board widget, turns soft-key presses into pop-up
 * menus, and turns chosen menu labels into board actions or new screens pushed onto the display
 * stack. Key presses reach execute, which checks the command against the category list, the two
 * search bars and then the three soft keys. For the soft keys it builds a Vector of localized
 * labels and hands it to showMenu with this screen as listener, and handleCommand matches a chosen
 * label against the same localized strings. buildHud must run after construction and before the
 * street or offline search paths, because those dereference the bars and labels it creates. A
 * static instance pointer and the static help texts are shared with the helper listener classes
 * and with the static reset routines at the end.
 */
package unnamed;

import java.util.Vector;

import multime.MultiME;

public final class GameScreen extends FocusPanel implements SelectionListener, Command2
{
    /**
     * The one board shown on this screen. Most menu actions delegate to it, and showGameMenu also
     * places this same object inside the radius-search form.
     */
    GameApp board;
    /**
     * Street-name search bar, null until buildHud runs; execute tests for null before comparing
     * commands against its keys.
     */
    private MenuBar topMenu = null;
    private TextLabel topLabel;
    /**
     * Place-name search bar for one category, also created by buildHud and shown only after a
     * category is picked in the offline list.
     */
    private MenuBar bottomMenu = null;
    private TextLabel bottomLabel;
    /**
     * Category checklist from showMapList. It stays assigned after being removed from the screen,
     * and the bottom-bar search still reads its selected index to know which category's names were
     * listed.
     */
    private CheckList listPanel;
    /**
     * Last screen constructed; getInstance returns it and staticSuperCleaningRoutine clears it.
     */
    private static GameScreen instance;
    /**
     * One help text per language index 0 to 2, filled by buildHud and read by showHelp with
     * Localization.languageIndex.
     */
    private static String[] helpTexts;
    /**
     * Read and written only through the static setPendingName and getPendingName helpers below.
     */
    private String pendingName;
    
    static {
        // The same two steps are repeated by staticClinitSuperClone, which leaves the help slots
        // empty again until buildHud reloads them.
        MultiME.classLoaded("bg");
        GameScreen.helpTexts = new String[3];
    }
    
    public GameScreen()
    {
        new ScrollList();
        new ListPanel(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        MathUtil.initTables();
        this.cameraLocked = true;
        this.focusLocked = true;
        this.dirty = true;
        // Set before the board is created and initialised, so anything reached from board.init
        // that calls getInstance already gets this screen.
        GameScreen.instance = this;
        (this.board = new GameApp()).setBounds(0, 0, GameScreen.screenWidth - 1, GameScreen.screenHeight - 1);
        this.board.init();
        // Adding and focusing the board lets map keys go to it until a bar or list takes focus.
        this.addItem(this.board);
        this.focusItem(this.board);
        this.leftMenu = new Command3("Menu");
        this.centerMenu = new Command3(Localization.getSelect());
        this.rightMenu = new Command3(Localization.getSearch());
        // All three soft keys report to this screen, and execute tells them apart by comparing the
        // pressed command with these fields.
        this.leftMenu.setListener(this);
        this.centerMenu.setListener(this);
        this.rightMenu.setListener(this);
    }
    
    public static GameScreen getInstance() {
        return GameScreen.instance;
    }
    
    /**
     * Builds both search bars with the same geometry just above the bottom edge of the board; they
     * are never shown at the same time. With board height 319 and lineHeight 16, the label y is
     * 319 + 2 - 16 - 5 = 300, the bar y is 0 + 319 + 1 - 16 - 5 = 299, and both are 20 pixels
     * tall. Each bar's Back key closes it and its Search key acts on the selected entry.
     * refreshTitle calls this again after a language change, so it replaces both bars and reloads
     * the help texts.
     */
    public final void buildHud() {
        int lineCount = 0;
        final int baseX = 0;
        final int baseY = 0;
        this.topLabel = new TextLabel(String.valueOf(Localization.getName()) + ":", baseX + lineCount, baseY + this.board.height + 2 - AppController.lineHeight - 5, TextUtil.textWidth(String.valueOf(Localization.getName()) + ":"), AppController.lineHeight + 4);
        this.topMenu = new MenuBar();
        (this.topMenu.onSelect = new Command3(Localization.getBack())).setListener(this);
        (this.topMenu.onCancel = new Command3(Localization.getSearch())).setListener(this);
        // The bar starts where the label ends and takes the rest of the screen width.
        this.topMenu.setBounds(baseX + this.topLabel.width, this.board.y + this.board.height + 1 - AppController.lineHeight - 5, GameScreen.screenWidth - this.topLabel.width, AppController.lineHeight + 4);
        this.topMenu.setFocusIndex(0);
        this.topMenu.paddingX = 10;
        this.topMenu.paddingY = 10;
        // Street search offers routes.names directly, and execute later indexes that same array
        // with the bar's selected index.
        this.topMenu.setItems(this.board.world.routes.names);
        this.topMenu.setLayout(0x13);
        lineCount = 0;
        this.bottomLabel = new TextLabel(String.valueOf(Localization.getName()) + ":", baseX + lineCount, baseY + this.board.height + 2 - AppController.lineHeight - 5, TextUtil.textWidth("Ten: "), AppController.lineHeight + 4);
        this.bottomMenu = new MenuBar();
        (this.bottomMenu.onSelect = new Command3(Localization.getBack())).setListener(this);
        (this.bottomMenu.onCancel = new Command3(Localization.getSearch())).setListener(this);
        this.bottomMenu.setBounds(baseX + this.bottomLabel.width, this.board.y + this.board.height + 1 - AppController.lineHeight - 5, GameScreen.screenWidth - this.bottomLabel.width, AppController.lineHeight + 4);
        this.bottomMenu.setFocusIndex(0);
        this.bottomMenu.paddingX = 10;
        this.bottomMenu.paddingY = 10;
        // Loads one help file per language index, at a path built from a slash, the index's
        // language code and "_help.txt".
        for (int i = 0; i < 3; ++i) {
            final String suffix = Localization.getLanguageCode(i);
            GameScreen.helpTexts[i] = FileLoader.load("/" + suffix + "_help.txt");
        }
    }
    
    /**
     * Shows help as a list of topic titles. The '#'-split text alternates title and body, so
     * titles are the even entries: "A#a#B#b" gives four parts and titles lines[0] and lines[2].
     * With an odd count such as five parts, lines.length / 2 gives two titles and the last part
     * gets no title. The Select key's listener receives the whole split array together with the
     * list, not just the titles.
     */
    private void showHelp() {
        // Help text alternates title and body, separated by '#'
        final String[] lines = StringUtil.split(GameScreen.helpTexts[Localization.languageIndex], '#');
        final FocusPanel panel = new FocusPanel();
        final String[] titles = new String[lines.length / 2];
        for (int i = 0; i < titles.length; ++i) {
            // i << 1 is 2 * i, the index of the i-th title.
            titles[i] = lines[i << 1];
        }
        final CheckList list = new CheckList(titles, 0, 0, GameScreen.screenWidth, GameScreen.screenHeight, 1);
        list.resetSelection(0);
        list.updateVisibleRows();
        panel.addItem(list);
        panel.focusItem(list);
        panel.rightMenu = new Command3(Localization.getBack());
        panel.rightMenu.setListener(new ReplaceScreenAction(this, panel));
        panel.centerMenu = new Command3(Localization.getSelect());
        panel.centerMenu.setListener(new SelectItemAction(this, lines, list));
        AppController.getDisplay().pushScreen(panel);
        AppController.getDisplay().setCurrent(panel);
    }
    
    /**
     * Pushes a full-screen text view whose only key is Back on the right. Focus goes to the text
     * panel after the container becomes current.
     */
    public final void showText(final String text) {
        final ScrollList container = new ScrollList();
        final ListPanel listPanel = new ListPanel(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        container.dirty = true;
        container.addItem(listPanel);
        container.rightMenu = new Command3(Localization.getBack());
        container.rightMenu.setListener(new CloseScreenAction(this, container));
        listPanel.setText(text);
        AppController.getDisplay().pushScreen(container);
        AppController.getDisplay().setCurrent(container);
        container.focusItem(listPanel);
    }
    
    /**
     * Opens the offline category checklist as an overlay at the bottom of this screen instead of a
     * new screen. It is three rows tall: with screenHeight 320 and lineHeight 16 it sits at y 320
     * - 48 - 4 = 268 with height 52. Its three keys report back to execute: one opens the
     * place-name bar for the highlighted category, one applies the checked set, and one closes the
     * list.
     */
    private void showMapList() {
        this.listPanel = new CheckList(PlaceCache.categoryNames[Localization.languageIndex], 0, GameScreen.screenHeight - AppController.lineHeight * 3 - 4, GameScreen.screenWidth, AppController.lineHeight * 3 + 4, 2);
        // Copies the stored loaded flags into the check marks of the first categoryCount - 1 rows.
        for (int i = 0; i < PlaceCache.categoryCount - 1; ++i) {
            this.listPanel.setChecked(i, PlaceCache.categoryLoaded[i]);
        }
        this.listPanel.resetSelection(0);
        this.listPanel.onSelect = new Command3(Localization.getSearchPlace());
        this.listPanel.onCancel = new Command3(new StringBuffer().append(Localization.getOk()).append("/").append(Localization.getCancel()).toString());
        this.listPanel.onOther = new Command3(Localization.getBack());
        this.listPanel.onSelect.setListener(this);
        this.listPanel.onCancel.setListener(this);
        this.listPanel.onOther.setListener(this);
        this.addItem(this.listPanel);
        this.focusItem(this.listPanel);
    }
    
    /**
     * Pushes the login form with username and password prefilled from the client's stored values.
     * The Login key hands both fields to LoginListener, and the register button goes to
     * SettingsListener.
     */
    private void showOptionsMenu() {
        final ScrollList menu = new ScrollList();
        final MenuBar username = Widgets.createMenuBar(menu, Localization.getUsername(), null, -1, 0);
        username.setValue(this.board.client.userName);
        Widgets.addSpacer(menu, -1);
        final MenuBar password = Widgets.createMenuBar(menu, Localization.getPassword(), null, -1, 2);
        password.setValue(this.board.client.password);
        Widgets.addSpacer(menu, -1);
        Widgets.addButton(menu, Localization.getNoAccountRegister(), -1, new SettingsListener(this));
        // A blank 10-pixel label after the last row leaves space at the bottom of the form.
        menu.addItem(new TextLabel(" ", menu.centerX, menu.maxY, menu.columnWidth, 10));
        menu.focusItem(username);
        menu.centerMenu = new Command3(Localization.getLogin());
        menu.centerMenu.setListener(new LoginListener(this, username, password));
        menu.leftMenu = new Command3(Localization.getBack());
        menu.leftMenu.setListener(new BackToMenuCommand(this, menu));
        AppController.getDisplay().pushScreen(menu);
        AppController.getDisplay().setCurrent(menu);
    }
    
    /**
     * Pushes the online keyword search form. handleCommand opens it when the user is logged in but
     * there are no finished results to list; the Search key passes the keyword field to
     * DeleteHandler.
     */
    public final void showSaveMenu() {
        final ScrollList menu = new ScrollList();
        final MenuBar keyword = Widgets.createMenuBar(menu, Localization.getKeyword(), null, -1, 0);
        Widgets.addSpacer(menu, -1);
        Widgets.addButton(menu, Localization.getFindNearby(), -1, new NewGameListener(this));
        Widgets.addSpacer(menu, -1);
        menu.focusItem(keyword);
        menu.leftMenu = new Command3(Localization.getBack());
        menu.leftMenu.setListener(new BackToMenuCommand(this, menu));
        menu.centerMenu = new Command3(Localization.getSearch());
        menu.centerMenu.setListener(new DeleteHandler(this, keyword));
        AppController.getDisplay().pushScreen(menu);
        AppController.getDisplay().setCurrent(menu);
    }
    
    /**
     * Pushes the radius search form: keyword, radius in metres, place type and a point picker. The
     * picker is the shared board, resized to screenWidth - 20 by two thirds of the screen height
     * (213 for a 320-pixel screen) and placed at the form's next free row. The Search key hands
     * keyword, radius and type to SaveHandler, and the type choice's index follows the
     * eleven-entry list that starts with "all".
     */
    public final void showGameMenu() {
        final ScrollList menu = new ScrollList();
        final MenuBar keyword = Widgets.createMenuBar(menu, Localization.getKeyword(), null, -1, 0);
        Widgets.addSpacer(menu, -1);
        final MenuBar distance = Widgets.createMenuBar(menu, String.valueOf(Localization.getFindInRadius()) + " (m)", null, -1, 1);
        Widgets.addSpacer(menu, -1);
        final String[] items = { Localization.getAll(), Localization.getEatAndDrink(), Localization.getEntertainment(), Localization.getShopping(), Localization.getBankAtm(), Localization.getTraffic(), Localization.getStudy(), Localization.getTrade(), Localization.getGovernment(), Localization.getReligion(), Localization.getTravelling() };
        final ChoiceBox choice = Widgets.createChoice(menu, Localization.getType(), items, -1);
        Widgets.addSpacer(menu, -1);
        menu.addItem(new TextLabel(Localization.getChooseCurrentPosition(), menu.centerX, menu.maxY, menu.columnWidth, 10));
        Widgets.addSpacer(menu, -1);
        this.board.setSize(GameScreen.screenWidth - 20, (GameScreen.screenHeight << 1) / 3);
        // The board is hidden here and gets new select and finish keys for picking a point in this
        // form.
        this.board.setVisible(false);
        (this.board.selectButton = new Command3(Localization.getSelect())).setListener(new ReloadHandler(this));
        (this.board.finishButton = new Command3(Localization.getFinishChoose())).setListener(new RefreshHandler(this, menu));
        final Widget gameApp = this.board;
        // centerX and maxY put the board in the column below the last added label.
        gameApp.x = menu.centerX;
        gameApp.y = menu.maxY;
        // This is the same board object the main screen shows. Its size, visibility and soft keys
        // stay as set here; ResumeListener gives its size and visibility back when the form closes.
        menu.addItem(gameApp);
        menu.focusItem(keyword);
        menu.leftMenu = new Command3(Localization.getBack());
        menu.leftMenu.setListener(new ResumeListener(this, menu));
        menu.centerMenu = new Command3(Localization.getSearch());
        menu.centerMenu.setListener(new SaveHandler(this, keyword, distance, choice));
        AppController.getDisplay().pushScreen(menu);
        AppController.getDisplay().setCurrent(menu);
    }
    
    /**
     * Lists the current page of place results. radius, x and y are not used here; they are handed
     * to the previous-page and next-page listeners so they can repeat the same query.
     */
    public final void showPlaceResults(final int radius, final int x, final int y) {
        // Three lines per result: numbered name, then two indented detail lines
        final String[] options = new String[this.board.world.places.recordCount * 3];
        for (int i = 0; i < options.length; ++i) {
            options[i] = "";
        }
        int n = 0;
        for (int i = 0; i < this.board.world.places.recordCount; ++i) {
            // Numbers continue across pages: with lastIndex 1 and maxEntries 10, the first record
            // on the page shows as "11) name".
            options[n++] = new StringBuffer(String.valueOf(this.board.world.places.lastIndex * PlaceCache.maxEntries + i + 1)).append(") ").append(this.board.world.places.recordNames[i]).toString();
            // Phone and address lines get a seven-space indent so they read as details under the
            // numbered name.
            options[n++] = new StringBuffer("       ").append(this.board.world.places.recordPhones[i]).toString();
            options[n++] = new StringBuffer("       ").append(this.board.world.places.recordAddresses[i]).toString();
        }
        final FocusPanel panel = new FocusPanel();
        final CheckList list = new CheckList(options, 0, 0, GameScreen.screenWidth, GameScreen.screenHeight, 1);
        list.updateVisibleRows();
        list.resetSelection(0);
        panel.addItem(list);
        panel.focusItem(list);
        // Previous and next page listeners both receive the same radius and position, so paging
        // repeats the query.
        panel.leftMenu = new Command3(Localization.getFindPrevious());
        panel.leftMenu.setListener(new PlaceListener(this, radius, x, y));
        panel.centerMenu = new Command3(Localization.getOptions());
        // The options key gets the list and panel, so it can act on the highlighted line.
        panel.centerMenu.setListener(new ShowOptionsAction(this, list, panel));
        panel.rightMenu = new Command3(Localization.getFindNext());
        panel.rightMenu.setListener(new NextPageListener(this, radius, x, y));
        AppController.getDisplay().pushScreen(panel);
        AppController.getDisplay().setCurrent(panel);
    }
    
    /**
     * Handles a chosen menu label. It compares the label with equals against the current
     * language's strings; "Load map" is the only fixed literal, and it matches the entry execute
     * offers while the board's mode is 0.
     */
    public final void handleCommand(final String s) {
        if (s.equals("Load map")) {
            this.board.loadMap("hanoi.map");
        }
        else if (s.equals(Localization.getSearchStreet())) {
            // Opens the street bar over the board. buildHud must have run first, because topMenu
            // is dereferenced without a null check. The board shrinks by lineHeight + 5 so the bar
            // fits below it, and both topMenu branches in execute grow it back by the same amount.
            this.topMenu.setValue("");
            this.addItem(this.topLabel);
            this.addItem(this.topMenu);
            this.focusItem(this.topMenu);
            this.board.setSize(this.board.width, this.board.height - AppController.lineHeight - 5);
        }
        else if (s.equals(Localization.getSearch())) {
            final Vector menuItems = new Vector();
            menuItems.addElement(Localization.getSearchOffline());
            menuItems.addElement(Localization.getSearchOnline());
            // The popup has this screen as listener, so the chosen search mode comes back here as
            // a label.
            AppController.getDisplay().showMenu(menuItems, 0, this);
        }
        else if (s.equals(Localization.getExit())) {
            // The board is shut down first, and then every screen on the display stack is cleared.
            this.board.exit();
            AppController.getDisplay().clearScreens();
        }
        else if (s.equals(Localization.getSetStartPoint())) {
            this.board.setStartPoint();
        }
        else if (s.equals(Localization.getSetEndPoint())) {
            this.board.setEndPoint();
        }
        else if (s.equals(Localization.getSavePlace())) {
            // Pushes a name and description form whose Save key passes both fields and the form to
            // ConnectAction.
            final ScrollList menu = new ScrollList();
            final MenuBar name = Widgets.createMenuBar(menu, Localization.getName(), null, -1, 0);
            final MenuBar description = Widgets.createMenuBar(menu, Localization.getDescription(), null, -1, 0);
            menu.centerMenu = new Command3(Localization.getSave());
            menu.centerMenu.setListener(new ConnectAction(this, name, description, menu));
            menu.leftMenu = new Command3(Localization.getBack());
            menu.leftMenu.setListener(new BackToMenuCommand(this, menu));
            menu.focusItem(name);
            AppController.getDisplay().pushScreen(menu);
            AppController.getDisplay().setCurrent(menu);
        }
        else if (s.equals(Localization.getDeleteResult())) {
            this.board.clearResults();
        }
        else if (s.equals(Localization.getMove())) {
            this.board.move();
        }
        else if (s.equals(Localization.getSettings())) {
            // Current values, restored when the dialog is cancelled
            final int previousLanguage = Localization.languageIndex;
            final boolean previousOption = this.board.optionEnabled;
            final int previousDetail = ColorTheme.index;
            final ScrollList menu = new ScrollList();
            // Language names are fixed literals so they read the same whatever the current
            // language is. Their order must follow Localization.languageIndex, because
            // selectedIndex is set from it below.
            final ChoiceBox language = Widgets.createChoice(menu, Localization.getLanguageLabel(), new String[] { "Ti\u1ebfng Vi\u1ec7t", "Tieng Viet", "English" }, -1);
            final ChoiceBox option = Widgets.createChoice(menu, Localization.getShowBackground(), new String[] { Localization.getOk(), Localization.getCancel() }, -1);
            final ChoiceBox detail = Widgets.createChoice(menu, Localization.getChooseThemeColor(), new String[] { Localization.getBlue(), Localization.getGreen(), Localization.getOrange(), Localization.getGray() }, -1);
            final ChoiceBox labels = Widgets.createChoice(menu, Localization.getChooseMapColor(), new String[] { Localization.getBlue(), Localization.getGreen(), Localization.getGray() }, -1);
            detail.selectedIndex = ColorTheme.index;
            labels.selectedIndex = GameApp.labelLevel;
            final MoreSettingsListener moreListener = new MoreSettingsListener(this);
            Widgets.addSpacer(menu, -1);
            Widgets.addButton(menu, Localization.getDownloadMap(), -1, moreListener);
            Widgets.addSpacer(menu, -1);
            language.selectedIndex = Localization.languageIndex;
            // Index 0 is the Ok entry (background on) and index 1 is Cancel (off), in the order of
            // the option's items.
            option.selectedIndex = this.board.optionEnabled ? 0 : 1;
            menu.rightMenu = new Command3(Localization.getSave());
            // Save on the right key receives all four choices and the form; Back on the left
            // receives the captured values.
            menu.rightMenu.setListener(new SettingsSaveListener(this, option, language, detail, labels, menu));
            menu.leftMenu = new Command3(Localization.getBack());
            menu.leftMenu.setListener(new SettingsCancelListener(this, previousLanguage, previousOption, previousDetail, menu));
            menu.focusItem(language);
            AppController.getDisplay().pushScreen(menu);
            AppController.getDisplay().setCurrent(menu);
        }
        else if (s.equals(Localization.getHelp())) {
            this.showHelp();
        }
        else if (s.equals(Localization.getViewRoute())) {
            // Shows the board's current name as a text screen.
            this.showText(this.board.getCurrentName());
        }
        else if (s.equals(Localization.getChooseMap())) {
            final ScrollList menu = new ScrollList();
            final String[] values = { "tphcm.map", "hanoi.map" };
            final String[] items = { Localization.getHoChiMinhCity(), Localization.getHanoi(), Localization.getDaNang(), Localization.getVungTau(), Localization.getNhaTrang(), Localization.getDaLat() };
            final ChoiceBox mapChoice = Widgets.createChoice(menu, Localization.getChooseMap(), items, -1);
            menu.focusItem(mapChoice);
            menu.rightMenu = new Command3(Localization.getSelect());
            menu.leftMenu = new Command3(Localization.getBack());
            // The choice and the file-name array are handed to LoadMapAction, which receives the
            // selected index through the choice.
            menu.rightMenu.setListener(new LoadMapAction(this, mapChoice, values, menu));
            menu.leftMenu.setListener(new BackToMenuCommand(this, menu));
            AppController.getDisplay().pushScreen(menu);
            AppController.getDisplay().setCurrent(menu);
        }
        else if (s.equals(Localization.getLogout())) {
            this.board.client.logout();
        }
        else if (s.equals(Localization.getSearchOnline())) {
            // If loggedIn is false, a must-login dialog is shown instead. If loggedIn is true and
            // the client is not busy with records already present, the existing results are
            // listed; otherwise the search form opens.
            if (this.board.client.loggedIn) {
                if (!this.board.client.busy && this.board.world.places.recordCount > 0) {
                    // Zero radius and position are passed on to the page listeners of the result
                    // list.
                    this.showPlaceResults(0, 0, 0);
                }
                else {
                    this.showSaveMenu();
                }
            }
            else {
                final Command3 loginKey = new Command3(Localization.getLogin());
                loginKey.setListener(new NoMapListener(this));
                // The dialog's Back key has no listener attached here, and its Login key goes to
                // NoMapListener.
                AppController.getDisplay().showDialog(new String[] { Localization.getMustLogin() }, new Command3(Localization.getBack()), null, loginKey, false);
            }
        }
        else if (s.equals(Localization.getUploadPlaces())) {
            final ScrollList menu = new ScrollList();
            final MenuBar name = Widgets.createMenuBar(menu, Localization.getName(), null, -1, 0);
            Widgets.addSpacer(menu, -1);
            final MenuBar description = Widgets.createMenuBar(menu, Localization.getDescription(), null, -1, 0);
            Widgets.addSpacer(menu, -1);
            final MenuBar address = Widgets.createMenuBar(menu, Localization.getAddress(), null, -1, 0);
            menu.focusItem(name);
            menu.leftMenu = new Command3(Localization.getOk());
            // In this form Ok is on the left key and Back on the centre key; the Ok listener
            // receives the three fields.
            menu.leftMenu.setListener(new ConfirmLoadListener(this, name, description, address));
            menu.centerMenu = new Command3(Localization.getBack());
            menu.centerMenu.setListener(new BackToMenuCommand(this, menu));
            AppController.getDisplay().pushScreen(menu);
            AppController.getDisplay().setCurrent(menu);
        }
        else if (s.equals(Localization.getAccountInfo())) {
            AppController.getDisplay().showDialog(new String[] { Localization.getConnecting() }, null, null, new Command3(Localization.getCancel()), true);
            this.board.client.disconnect();
        }
        else if (s.equals(Localization.getChooseCurrentPosition())) {
            this.board.chooseCurrentPosition();
        }
        else if (s.equals(Localization.getSearchOffline())) {
            // Offline search overlays the category checklist on the map instead of pushing a new
            // screen.
            this.showMapList();
        }
        else if (s.equals(Localization.getLogin())) {
            this.showOptionsMenu();
        }
    }
    
    /**
     * Routes a pressed command. Each block tests the command against its own widget's keys, so the
     * blocks are checked in turn rather than as one else-if chain: category list, street bar,
     * place bar, then the three soft keys. The list and bar blocks are skipped while their field
     * is still null.
     */
    public final void execute(final Command3 cmd) {
        if (this.listPanel != null) {
            if (cmd.equals(this.listPanel.onSelect)) {
                // Picking a category closes the checklist, loads just that category and opens the
                // place-name bar labelled with the category's short name.
                this.removeItem(this.listPanel);
                final int selectedIndex = this.listPanel.getSelectedIndex();
                this.board.world.places.loadCategory(selectedIndex);
                this.bottomLabel.text = PlaceCache.categoryShortNames[Localization.languageIndex][selectedIndex];
                this.board.world.places.getNamesByCategory(selectedIndex);
                String[] items;
                // A null name list becomes an empty array, so the bar opens with no entries and
                // its selected index stays negative, which keeps the Search branch below from
                // running.
                if ((items = this.board.world.places.getNamesByCategory(selectedIndex)) == null) {
                    items = new String[0];
                }
                MultiME.out.println(new StringBuffer("placeName len : ").append(items.length).toString());
                this.bottomMenu.setItems(items);
                this.bottomMenu.setValue("");
                this.addItem(this.bottomLabel);
                this.addItem(this.bottomMenu);
                this.focusItem(this.bottomMenu);
                // Same shrink as the street bar; the bottomMenu branches below grow the board
                // back.
                this.board.setSize(this.board.width, this.board.height - AppController.lineHeight - 5);
            }
            else if (cmd.equals(this.listPanel.onCancel)) {
                try {
                    // Applying the checked set clears the board selection, stores the check marks
                    // as the loaded flags and reloads every category. A failure is printed, and
                    // the board is still refreshed after it. The checklist stays on screen.
                    this.board.selection = null;
                    PlaceCache.categoryLoaded = this.listPanel.getChecked();
                    this.board.world.places.loadAllCategories();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                this.board.refresh(true);
            }
            else if (cmd.equals(this.listPanel.onOther)) {
                // Back on the checklist removes it and returns focus to the map.
                this.removeItem(this.listPanel);
                this.focusItem(this.board);
            }
        }
        if (this.topMenu != null) {
            if (cmd.equals(this.topMenu.onSelect)) {
                // Back on the street bar restores the board height, then removes the label and
                // bar.
                this.board.setSize(this.board.width, this.board.height + AppController.lineHeight + 5);
                this.removeItem(this.topLabel);
                this.removeItem(this.topMenu);
                this.focusItem(this.board);
            }
            else if (cmd.equals(this.topMenu.onCancel) && this.topMenu.getSelectedIndex() >= 0) {
                final int selectedIndex = this.topMenu.getSelectedIndex();
                // The index points into routes.names, the same array buildHud passed to
                // topMenu.setItems. The two must stay in step. While no name matches the typed
                // text there is no index, and the bar stays open.
                this.board.findRoute(this.board.world.routes.names[selectedIndex]);
                this.board.setSize(this.board.width, this.board.height + AppController.lineHeight + 5);
                this.removeItem(this.topLabel);
                this.removeItem(this.topMenu);
                this.focusItem(this.board);
            }
        }
        if (this.bottomMenu != null) {
            if (cmd.equals(this.bottomMenu.onSelect)) {
                // Back on the place bar closes it and reloads all categories after the
                // single-category load done when the bar opened.
                this.board.setSize(this.board.width, this.board.height + AppController.lineHeight + 5);
                this.removeItem(this.bottomLabel);
                this.removeItem(this.bottomMenu);
                this.focusItem(this.board);
                this.board.world.places.loadAllCategories();
            }
            else if (cmd.equals(this.bottomMenu.onCancel) && this.bottomMenu.getSelectedIndex() >= 0) {
                // This relies on listPanel still holding the category chosen when the bottom bar
                // opened. The bottom menu index points into that category's name list, the same
                // list given to setItems. A category without names, or typed text that matches
                // none, gives no index, and the bar stays open.
                this.board.showPlace(this.board.world.places.getNamesByCategory(this.listPanel.getSelectedIndex())[this.bottomMenu.getSelectedIndex()], this.listPanel.getSelectedIndex());
                this.removeItem(this.bottomLabel);
                this.removeItem(this.bottomMenu);
                this.focusItem(this.board);
                this.board.setSize(this.board.width, this.board.height + AppController.lineHeight + 5);
            }
        }
        // The left key's menu depends on board mode: mode 0 offers only "Load map" and exit.
        // Otherwise it offers street search, account entries that depend on login state, settings,
        // help and exit.
        if (cmd.equals(this.leftMenu)) {
            final Vector menuItems = new Vector();
            if (this.board.mode != 0) {
                menuItems.addElement(Localization.getSearchStreet());
                if (this.board.client.loggedIn) {
                    menuItems.addElement(Localization.getAccountInfo());
                    menuItems.addElement(Localization.getLogout());
                }
                else {
                    menuItems.addElement(Localization.getLogin());
                }
                menuItems.addElement(Localization.getSettings());
                menuItems.addElement(Localization.getHelp());
                menuItems.addElement(Localization.getExit());
            }
            else {
                menuItems.addElement("Load map");
                menuItems.addElement(Localization.getExit());
            }
            AppController.getDisplay().showMenu(menuItems, 0, this);
        }
        else if (cmd.equals(this.centerMenu)) {
            // The centre key shows nothing in mode 0. Otherwise "save place" appears only while
            // canGoBack is false, "upload" only when logged in, "delete result" when there is a
            // route, a selection or any place record, and "move" and "view route" only with a
            // route.
            final Vector menuItems = new Vector();
            if (this.board.mode != 0) {
                menuItems.addElement(Localization.getSetStartPoint());
                menuItems.addElement(Localization.getSetEndPoint());
                if (!this.board.canGoBack) {
                    menuItems.addElement(Localization.getSavePlace());
                }
                if (this.board.client.loggedIn) {
                    menuItems.addElement(Localization.getUploadPlaces());
                }
                menuItems.addElement(Localization.getChooseCurrentPosition());
                if (this.board.hasRoute || this.board.selection != null || this.board.world.places.recordCount > 0) {
                    menuItems.addElement(Localization.getDeleteResult());
                }
                if (this.board.hasRoute) {
                    menuItems.addElement(Localization.getMove());
                    menuItems.addElement(Localization.getViewRoute());
                }
                AppController.getDisplay().showMenu(menuItems, 2, this);
            }
        }
        else if (cmd.equals(this.rightMenu)) {
            // The right key branches on its current label: "Online" in any case opens account
            // entries, the login label opens the login form, and the search label offers offline
            // and online search.
            final String label = "Online";
            MultiME.out.println("right command pressed");
            if (cmd.label.equalsIgnoreCase(label)) {
                final Vector menuItems = new Vector();
                menuItems.addElement(Localization.getAccountInfo());
                menuItems.addElement(Localization.getLogout());
                AppController.getDisplay().showMenu(menuItems, 1, this);
            }
            else if (cmd.label == Localization.getLogin()) {
                this.showOptionsMenu();
            }
            else if (cmd.label == Localization.getSearch()) {
                final Vector menuItems = new Vector();
                menuItems.addElement(Localization.getSearchOffline());
                menuItems.addElement(Localization.getSearchOnline());
                AppController.getDisplay().showMenu(menuItems, 1, this);
            }
        }
    }
    
    /**
     * Pushes the board's about lines as a list with Back on the left and Ok on the right;
     * AboutListener receives the list.
     */
    public final void showAbout() {
        final FocusPanel panel = new FocusPanel();
        final CheckList list = new CheckList(this.board.aboutLines, 0, 0, GameScreen.screenWidth, GameScreen.screenHeight, 1);
        list.resetSelection(0);
        list.updateVisibleRows();
        panel.addItem(list);
        panel.focusItem(list);
        panel.leftMenu = new Command3(Localization.getBack());
        panel.leftMenu.setListener(new ReplaceScreenAction(this, panel));
        panel.rightMenu = new Command3(Localization.getOk());
        panel.rightMenu.setListener(new AboutListener(this, list));
        AppController.getDisplay().pushScreen(panel);
        AppController.getDisplay().setCurrent(panel);
    }
    
    /**
     * Like showText, but Back is on the left key and the right key opens the show-on-map action
     * through OptionsListener.
     */
    public final void showMessage(final String s) {
        final ScrollList container = new ScrollList();
        final ListPanel listPanel = new ListPanel(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        container.dirty = true;
        container.addItem(listPanel);
        container.leftMenu = new Command3(Localization.getBack());
        container.leftMenu.setListener(new CloseScreenAction(this, container));
        container.rightMenu = new Command3(Localization.getShowOnMap());
        container.rightMenu.setListener(new OptionsListener(this));
        listPanel.setText(s);
        AppController.getDisplay().pushScreen(container);
        AppController.getDisplay().setCurrent(container);
        container.focusItem(listPanel);
    }
    
    /**
     * Called after a language change. Only the centre soft-key label is replaced here.
     */
    static void refreshTitle(final GameScreen gameScreen) {
        if (gameScreen.centerMenu != null) {
            gameScreen.centerMenu.label = Localization.getSelect();
        }
        // The search bars built by buildHud get the new language's label and keys too.
        if (gameScreen.topMenu != null) {
            // A non-null topMenu shows that buildHud has run, so the bars are rebuilt only when
            // they already exist; the rebuild also reloads the help texts.
            gameScreen.buildHud();
        }
    }
    
    /**
     * Builds the registration form: username, password, password again, address and gender, in that
     * order. The register listener receives all of these fields.
     */
    static void showTurnMenu(final GameScreen gameScreen) {
        final ScrollList menu = new ScrollList();
        final MenuBar username = Widgets.createMenuBar(menu, Localization.getUsername(), null, -1, 0);
        Widgets.addSpacer(menu, -1);
        // Both password rows use the same field kind as the login form's password field.
        final MenuBar password = Widgets.createMenuBar(menu, Localization.getPassword(), null, -1, 2);
        Widgets.addSpacer(menu, -1);
        final MenuBar passwordAgain = Widgets.createMenuBar(menu, Localization.getConfirmPassword(), null, -1, 2);
        Widgets.addSpacer(menu, -1);
        final MenuBar address = Widgets.createMenuBar(menu, Localization.getAddress(), null, -1, 0);
        Widgets.addSpacer(menu, -1);
        final String[] items = { Localization.getMale(), Localization.getFemale() };
        final ChoiceBox gender = Widgets.createChoice(menu, Localization.getGender(), items, -1);
        Widgets.addSpacer(menu, -1);
        menu.focusItem(username);
        (menu.centerMenu = new Command3(Localization.getRegister())).setListener(new RegisterListener(gameScreen, username, password, passwordAgain, address, gender));
        menu.leftMenu = new Command3(Localization.getBack());
        menu.leftMenu.setListener(new BackToMenuCommand(gameScreen, menu));
        AppController.getDisplay().pushScreen(menu);
        AppController.getDisplay().setCurrent(menu);
    }
    
    /**
     * These static helpers give the listener classes access to this screen's private members.
     */
    static void openOptions(final GameScreen gameScreen) {
        gameScreen.showOptionsMenu();
    }
    
    static void setPendingName(final GameScreen gameScreen, final String pendingName) {
        gameScreen.pendingName = pendingName;
    }
    
    static String getPendingName(final GameScreen gameScreen) {
        return gameScreen.pendingName;
    }
    
    /**
     * Resets the static state to what the static initializer sets: the class is registered again
     * and the help slots are empty until the next buildHud.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("bg");
        GameScreen.helpTexts = new String[3];
    }
    
    public static void staticSuperCleaningRoutine() {
        // After this, getInstance returns null until another screen is constructed.
        GameScreen.instance = null;
    }
}
