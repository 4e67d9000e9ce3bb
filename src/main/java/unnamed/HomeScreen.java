/*
 * Runs the main map screen. A GameMap fills the canvas, and two soft keys, menu on the left and
 * title in the middle, open popup menus whose chosen item comes back to onMenuSelected as its
 * localized text. Every key signal from those soft keys, the street search bar, the place bar and
 * the layer list is routed to execute, which tells them apart by comparing the signal with each
 * widget's labels. init must run after the constructor and before search or help is used, since it
 * builds the two bars, loads the help texts and fills mapForm. While either bar is open the map is
 * shorter by fontHeight + 5 pixels, and closing the bar gives that height back.
 */
package unnamed;

import java.util.Vector;

import multime.MultiME;

public final class HomeScreen extends BaseCanvas   implements Action {
    
    /**
     * One help text per language, indexed by LocalizedStrings.languageIndex. The slots stay null
     * until init reads them from resources, and being static they are shared by every instance.
     */
    private static String[] helpTexts;
    static {
	// Same work as staticClinitSuperClone: report the class as loaded and allocate the three empty
	// help slots.
	MultiME.classLoaded("da");
	helpTexts = new String[3];
    }

    /**
     * Built anew each time the layers menu item is chosen and kept after the list closes, because
     * picking a place later reads its selected index to know which layer the names came from.
     */
    private OptionList categoryList;
    private TextLabel2 searchLabel;
    private TextLabel2 placeLabel;
    /**
     * Both bar fields stay null until init; refreshTitle and execute check for null before
     * touching them.
     */
    private Route searchField = null;
    private Route placeField = null;
    GameMap map;
    private Signal menuSignal;
    private Signal titleSignal;
    /**
     * Full-screen help panel holding nPanel; init fills it once and showHelp pushes it onto the
     * canvas each time help is chosen.
     */
    final Panel mapForm = new Panel();
    /**
     * Covers the whole canvas, using the width and height inherited from BaseCanvas.
     */
    private TextArea nPanel = new TextArea(0, 0, width, height);

    public HomeScreen() {
	// Fills MathUtil's sine, cosine and tangent tables before the map is built, since MathUtil's
	// static initializer leaves them all zero.
	MathUtil.initTables();
	scrollLocked = true;
	focusLocked = true;
	clearBackground = true;

	map = new GameMap();
	map.setBounds(0, 0, width - 1, height - 1);
	map.initialize();
	
	addWidget(map);
	focusWidget(map);

	menuSignal = new Signal("Menu");
	titleSignal = new Signal(LocalizedStrings.select());
	menuSignal.addListener(this);
	titleSignal.addListener(this);
	// The menu key sits on the left soft key and the title key in the middle; both report to
	// execute through this listener.
	leftSignal = menuSignal;
	middleSignal = titleSignal;
    }
    
    /**
     * Relabels the screen's keys and help text in the current language; being static, it takes the
     * screen as an argument.
     */
    static void refreshTitle(HomeScreen screen) {
	if (screen.titleSignal != null)
	    screen.titleSignal.name = LocalizedStrings.select();
	// The help text, its Back key and the field keys built by init follow the language too.
	screen.nPanel.setText(helpTexts[LocalizedStrings.languageIndex]);
	// searchField and placeField are created together in init, so checking one covers both, and
	// mapForm's Back key exists by then too.
	if (screen.searchField != null) {
	    screen.mapForm.middleSignal.name = LocalizedStrings.back();
	    screen.searchField.leftLabel.name = LocalizedStrings.back();
	    screen.searchField.centerLabel.name = LocalizedStrings.select();
	    screen.placeField.leftLabel.name = LocalizedStrings.back();
	    screen.placeField.centerLabel.name = LocalizedStrings.select();
	}
    }

    /**
     * Builds the street search bar and the place bar, loads the help text for each language and
     * fills the help panel. Each bar row is fontHeight + 4 high and placed at the bottom of the
     * full-size map, e.g. with fontHeight 12 and map height 320 the label's top is 320 + 2 - 12 -
     * 5 = 305. The bars are only created here; onMenuSelected and execute show them later.
     */
    public final void init() {
	// add control panel
	final TextLabel2 label = searchLabel = new TextLabel2(LocalizedStrings.nameLabel() + ":", 0, 0 + map.height + 2
		- MainCanvas.fontHeight - 5, TextRenderer.stringWidth(LocalizedStrings.nameLabel()
			+ ":"), MainCanvas.fontHeight + 4);
	// Its soft keys report to execute, where Back and Select are told apart from the other
	// widgets' keys.
	final Route field = searchField = new Route();
	field.leftLabel = new Signal(LocalizedStrings.back());
	field.centerLabel = new Signal(LocalizedStrings.select());
	field.leftLabel.addListener(this);
	field.centerLabel.addListener(this);
	field.setBounds(0 + label.width, map.y + map.height + 1
		- MainCanvas.fontHeight - 5, width - label.width, MainCanvas.fontHeight + 4);
	field.setSelectedIndex(0);
	field.visibleRows = 10;
	field.maxRows = 10;
	// The field offers the street names; execute indexes this same array with the field's selected
	// index, so the two must stay in step.
	field.setItems(map.data.routes.streetNames);
	field.setMaxLength(19);

	final TextLabel2 layerLabel = placeLabel = new TextLabel2(LocalizedStrings.nameLabel() + ":", 0, 0 + map.height + 2
		- MainCanvas.fontHeight - 5, TextRenderer.stringWidth("Ten: "), MainCanvas.fontHeight + 4);
	// Gets no items here; execute fills it with the names of the layer picked in the layer list
	// each time that list's left key is pressed.
	final Route layerField = placeField = new Route();
	layerField.leftLabel = new Signal(LocalizedStrings.back());
	layerField.centerLabel = new Signal(LocalizedStrings.select());
	layerField.leftLabel.addListener(this);
	layerField.centerLabel.addListener(this);
	layerField.setBounds(0 + layerLabel.width, map.y + map.height + 1
		- MainCanvas.fontHeight - 5, width - layerLabel.width, MainCanvas.fontHeight + 4);
	layerField.setSelectedIndex(0);
	layerField.visibleRows = 10;
	layerField.maxRows = 10;
	
	// Each pass builds the path from the code of language i.
	for (int i = 0; i < 3; i++) {
	    String prefix = LocalizedStrings.getLanguageName(i);
	    helpTexts[i] = ResourceUtil.readText("/" + prefix + "_help.txt");
	}
	
	// The help panel's Back key goes to BackToMapListener rather than to execute.
	mapForm.fullScreen = true;
	mapForm.addWidget(nPanel);
	mapForm.middleSignal = new Signal(LocalizedStrings.back());
	mapForm.middleSignal.addListener(new BackToMapListener(this));
	// Shows the text for the language active now; refreshTitle swaps it when the language changes.
	nPanel.setText(helpTexts[LocalizedStrings.languageIndex]);
    }

    /**
     * Matches the chosen text against the same LocalizedStrings getters that execute used to build
     * the popup, so both sides use the current language; only the load item is a fixed string in
     * both places.
     */
    public final void onMenuSelected(String item) {
	if (item.equals("Load map"))
	    map.loadMap("hanoi.map");
	else if (item.equals(LocalizedStrings.searchMenu())) {
	    final HomeScreen screen = this;
	    final Route field = screen.searchField;
	    // Opens the search bar empty and shrinks the map by fontHeight + 5 so the row fits;
	    // execute restores the height when the bar closes.
	    field.setText("");
	    screen.addWidget(screen.searchLabel);
	    screen.addWidget(screen.searchField);
	    screen.focusWidget(screen.searchField);
	    screen.map.setSize(screen.map.width, screen.map.height - MainCanvas.fontHeight - 5);
	}
	else if (item.equals(LocalizedStrings.layersMenu())) {
	    final HomeScreen screen = this;
	    // A fresh layer list three text rows high at the bottom of the screen, labelled with the
	    // place type names for the current language.
	    screen.categoryList = new OptionList(
		    PlaceStore.placeTypeNames[LocalizedStrings.languageIndex], 0, height - MainCanvas.fontHeight * 3 - 4,
		    width, MainCanvas.fontHeight * 3 + 4, 2);
	    // Copies the requested flag of every type but the last into the list's checks.
	    for (int i = 0; i < PlaceStore.typeCount - 1; i++)
		screen.categoryList.setChecked(i, PlaceStore.typesRequested[i]);
	    screen.categoryList.reset(0);
	    // Left key opens the place bar for the highlighted layer, middle applies the ticked
	    // layers, right closes the list; all three are handled in execute.
	    screen.categoryList.leftLabel = new Signal(LocalizedStrings.getSearchLabel());
	    screen.categoryList.centerLabel = new Signal(String.valueOf(LocalizedStrings.on()) + "/"
		    + LocalizedStrings.off());
	    screen.categoryList.rightLabel = new Signal(LocalizedStrings.back());
	    screen.categoryList.leftLabel.addListener(screen);
	    screen.categoryList.centerLabel.addListener(screen);
	    screen.categoryList.rightLabel.addListener(screen);
	    screen.addWidget(screen.categoryList);
	    screen.focusWidget(screen.categoryList);
	}
	else if (item.equals(LocalizedStrings.exitMenu()))
	{
	    // Closes the map before the canvas is stopped.
	    map.close();
	    MainCanvas.getInstance().stop();
	}
	else if (item.equals(LocalizedStrings.zoomInMenu()))
	    map.zoomIn();
	else if (item.equals(LocalizedStrings.zoomOutMenu()))
	    map.zoomOut();
	else if (item.equals(LocalizedStrings.routeMenu())) {
	    final HomeScreen screen = this;
	    // Builds a from/to form as its own panel; OK goes to RouteHandler with both fields and
	    // Back to ActionHandler, and the panel is added and made current so it takes the keys.
	    final Panel panel = new Panel();
	    final Route fromField = WidgetFactory.addTextField(panel, LocalizedStrings.nameLabel(), null, -1, 0);
	    final Route toField = WidgetFactory.addTextField(panel, LocalizedStrings.toLabel(), null, -1, 0);
	    panel.rightSignal = new Signal(LocalizedStrings.ok());
	    panel.rightSignal.addListener(new RouteHandler(screen, fromField, toField, panel));
	    panel.leftSignal = new Signal(LocalizedStrings.back());
	    panel.leftSignal.addListener(new ActionHandler(screen, panel));
	    panel.focusWidget(fromField);
	    MainCanvas.getInstance().addForm(panel);
	    MainCanvas.getInstance().setCurrentForm(panel);
	}
	else if (item.equals(LocalizedStrings.clearMenu()))
	    map.clear();
	else if (item.equals(LocalizedStrings.showRouteMenu()))
	    map.showRoute();
	else if (item.equals(LocalizedStrings.optionsMenu())) {
	    final HomeScreen screen = this;
	    // previous settings, restored when the dialog is cancelled
	    final int language = LocalizedStrings.languageIndex;
	    final boolean showLabels = screen.map.showLabels;
	    final int theme = ColorTheme.index;
	    // Each choice's selected index must follow its option order, e.g. labels use 0 for on and
	    // 1 for off, and the language index follows the order of the three names.
	    final Panel panel = new Panel();
	    final ChoiceItem languageChoice = WidgetFactory.addChoice(panel,
		    LocalizedStrings.getLanguageLabel(), new String[] {
			"Ti\u1ebfng Vi\u1ec7t", "Tieng Viet", "English" },
		    -1);
	    final ChoiceItem labelsChoice = WidgetFactory.addChoice(panel,
		    LocalizedStrings.getShowBackgroundLabel(), new String[] {
			    LocalizedStrings.on(), LocalizedStrings.off() }, -1);
	    final ChoiceItem themeChoice = WidgetFactory.addChoice(
		    panel, LocalizedStrings.getChooseThemeLabel(), new String[] {
			    LocalizedStrings.getBlueLabel(),
			    LocalizedStrings.getGreenLabel(),
			    LocalizedStrings.getPinkLabel(),
			    LocalizedStrings.getGrayLabel() }, -1);
	    final ChoiceItem detailChoice = WidgetFactory.addChoice(panel, LocalizedStrings.getDetailsLabel(),
		    new String[] { LocalizedStrings.lowChoice(),
			    LocalizedStrings.mediumChoice(), LocalizedStrings.highChoice() }, -1);
	    themeChoice.selectedIndex = ColorTheme.index;
	    detailChoice.selectedIndex = GameMap.detailLevel;
	    final ChangeListener listener = new ChangeListener(screen);
	    WidgetFactory.addSpacer(panel, -1);
	    // button sized to its text, at most the panel's content width
	    final String buttonText = LocalizedStrings.getChooseMapLabel();
	    // Example: a text 150 pixels wide on a panel 120 wide gets a 120-pixel button, while a
	    // 90-pixel text keeps its 90.
	    final int textWidth = TextRenderer.stringWidth(buttonText);
	    int buttonWidth = panel.panelWidth;
	    if (textWidth < buttonWidth)
		buttonWidth = textWidth;
	    // Placed at panel.bottomEdge, under the widgets and spacer added so far.
	    final Button button = new Button(buttonText, panel.offsetX, panel.bottomEdge, buttonWidth,
		    MainCanvas.fontHeight + 4);
	    // The button runs ChangeListener directly instead of going through a soft-key signal.
	    button.action = listener;
	    panel.addWidget(button);
	    WidgetFactory.addSpacer(panel, -1);
	    languageChoice.selectedIndex = LocalizedStrings.languageIndex;
	    labelsChoice.selectedIndex = screen.map.showLabels ? 0 : 1;
	    panel.middleSignal = new Signal(LocalizedStrings.ok());
	    panel.middleSignal.addListener(new OptionsListener2(screen, labelsChoice, languageChoice, themeChoice, detailChoice, panel));
	    panel.leftSignal = new Signal(LocalizedStrings.back());
	    // Back gets the language, label and theme values captured before the dialog opened, so
	    // they can be put back.
	    panel.leftSignal.addListener(new ScreenSettingAction(screen, language, showLabels, theme, panel));
	    panel.focusWidget(languageChoice);
	    MainCanvas.getInstance().addForm(panel);
	    MainCanvas.getInstance().setCurrentForm(panel);
	}
	else if (item.equals(LocalizedStrings.helpMenu()))
	{
	    showHelp();
	}
	else if (item.equals(LocalizedStrings.routeInfoMenu())) {   
	    // Shows the map's route description in a full-screen text panel whose Back key goes to
	    // ScreenPopAction.
	    String strr = map.routeInfo();
	    final HomeScreen screen = this;
	    final Panel panel = new Panel();
	    final TextArea textArea = new TextArea(0, 0, width, height);
	    panel.fullScreen = true;
	    panel.addWidget(textArea);
	    panel.middleSignal = new Signal(LocalizedStrings.back());
	    panel.middleSignal.addListener(new ScreenPopAction(screen, panel));
	    textArea.setText(strr);
	    MainCanvas.getInstance().addForm(panel);
	    MainCanvas.getInstance().setCurrentForm(panel);
	    panel.focusWidget(textArea);
	}
    }

    /**
     * Reuses the help panel built in init rather than making a new one, and focuses its text area.
     */
    private void showHelp() {
	MainCanvas.getInstance().addForm(mapForm);
	MainCanvas.getInstance().setCurrentForm(mapForm);
	mapForm.focusWidget(nPanel);
    }
    
    /**
     * Redoes the static initializer, which leaves empty help slots that only another init refills.
     */
    public static void staticClinitSuperClone() {
	MultiME.classLoaded("da");
	helpTexts = new String[3];
    }
    
    public static void staticSuperCleaningRoutine() {
    }
    
    /**
     * Single handler for every soft-key signal on this screen; each widget group is tested only
     * once it exists, and the menu and title keys open popups whose choice comes back in
     * onMenuSelected.
     */
    public final void execute(Signal signal){
	if (categoryList != null)
        {
	    if (signal.equals(categoryList.leftLabel))
	    {
		// Left key of the layer list: loads that single place type, shows its short name as the
		// bar label, fills the place bar with its names (none becomes an empty list), then shows
		// the bar and shrinks the map as the search bar does.
		removeWidget(categoryList);
		int layer = categoryList.getSelectedIndex();
		map.data.places.loadType(layer);
		placeLabel.text = PlaceStore.placeTypeShortNames[LocalizedStrings.languageIndex][layer];
		map.data.places.getPlaceNames(layer);
		String[] names = map.data.places.getPlaceNames(layer);
		if (names == null)
		    names = (new String[0]);
		MultiME.out.println("placeName len : " + names.length);
		placeField.setItems(names);
		placeField.setText("");
		addWidget(placeLabel);
		addWidget(placeField);
		focusWidget(placeField);
		map.setSize(map.width, map.height - MainCanvas.fontHeight - 5);
	    }
	    else if (signal.equals(categoryList.centerLabel))
	    {
		try
		{
		    // Middle key: clears the current selection, stores the ticked flags as the requested
		    // types and reloads places; a failure is printed, and the map is still flagged as
		    // changed and redrawn.
		    map.selection = null;
		    PlaceStore.typesRequested = categoryList.getChecked();
		    map.data.places.reload();
		}
		catch (Exception exception)
		{
		    exception.printStackTrace();
		}
		map.layersChanged = true;
		map.refresh(true);
	    }
	    else if (signal.equals(categoryList.rightLabel))
	    {
		// Right key closes the list and hands focus back to the map; categoryList itself stays
		// set.
		removeWidget(categoryList);
		focusWidget(map);
	    }
	}
	if (searchField != null)
	    if (signal.equals(searchField.leftLabel))
	    {
		// Back on the search bar restores the height that onMenuSelected took away and returns
		// focus to the map.
		map.setSize(map.width, map.height + MainCanvas.fontHeight + 5);
		removeWidget(searchLabel);
		removeWidget(searchField);
		focusWidget(map);
	    }
	    else if (signal.equals(searchField.centerLabel) && searchField.getSelectedIndex() >= 0)
	    {
		int index = searchField.getSelectedIndex();
		// Indexes the same names array that init gave to the field. While no name matches the
		// text there is no index, and the bar stays open.
		map.goTo(map.data.routes.streetNames[index]);
		map.setSize(map.width, map.height + MainCanvas.fontHeight + 5);
		removeWidget(searchLabel);
		removeWidget(searchField);
		focusWidget(map);
	    }
	if (placeField != null)
	    if (signal.equals(placeField.leftLabel))
	    {
		// Back on the place bar also reloads the places, as the layer list's middle key does,
		// after the single-type load done when the bar opened.
		map.setSize(map.width, map.height + MainCanvas.fontHeight + 5);
		removeWidget(placeLabel);
		removeWidget(placeField);
		focusWidget(map);
		map.data.places.reload();
	    }
	    else if (signal.equals(placeField.centerLabel) && placeField.getSelectedIndex() >= 0)
	    {
		// A layer without names, or text that matches none, gives no index; the bar stays open.
		map.showPlace(map.data.places.getPlaceNames(categoryList.getSelectedIndex())[placeField.getSelectedIndex()],
			categoryList.getSelectedIndex());
		removeWidget(placeLabel);
		removeWidget(placeField);
		focusWidget(map);
		map.setSize(map.width, map.height + MainCanvas.fontHeight + 5);
	    }
	if (signal.equals(menuSignal)) 
        {
	    // The popup content depends on map.mapState: while it is 0, only the load and exit items
	    // are offered.
	    final Vector menuItems = new Vector();
            if (map.mapState != 0)
            {
		menuItems.addElement(LocalizedStrings.searchMenu());
                menuItems.addElement(LocalizedStrings.layersMenu());
                menuItems.addElement(LocalizedStrings.optionsMenu());
		menuItems.addElement(LocalizedStrings.helpMenu());
                menuItems.addElement(LocalizedStrings.exitMenu());
            }
            else
            {
                menuItems.addElement("Load map");
                menuItems.addElement(LocalizedStrings.exitMenu());
            }
            MainCanvas.getInstance().showPopup(menuItems, 0, this);
            // Returns so the title check below is skipped for this signal.
            return;
        }
        if (signal.equals(titleSignal)) 
        {
            final Vector menuItems = new Vector();   
            // With mapState 0 the title key shows nothing.
            if (map.mapState != 0)
            {
                menuItems.addElement(LocalizedStrings.zoomInMenu());
                menuItems.addElement(LocalizedStrings.zoomOutMenu());
                menuItems.addElement(LocalizedStrings.routeMenu());
                // Clear appears while a route or a selection exists; show route and route info
                // appear only while a route exists.
                if (map.hasRoute || map.selection != null)
                    menuItems.addElement(LocalizedStrings.clearMenu());
		if (map.hasRoute)
		{
		    menuItems.addElement(LocalizedStrings.showRouteMenu());
                    menuItems.addElement(LocalizedStrings.routeInfoMenu());
		}
                MainCanvas.getInstance().showPopup(menuItems, 2, this);
            }
        }
    }
    
    
}
