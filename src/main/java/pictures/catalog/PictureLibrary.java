/*
 * Holds one static picture catalogue that every caller shares. Each loadPreset method first clears
 * items, then appends entries in listed order through addItem, and only then assigns folder.
 * Calling several presets in a row therefore leaves only the last one's entries and folder.
 * getCategoryItems is separate from both: it reads only category and returns a newly built list,
 * leaving items and folder untouched.
 */
package pictures.catalog;

import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class PictureLibrary {

    /**
     * Entries of the last preset loaded; it starts empty and is emptied again at the start of
     * every preset method.
     */
    public static ArrayList<PictureItem> items = new ArrayList<>();
    /**
     * Selects the case in getCategoryItems; values 0 to 9 and 11 to 14 have entries, and any other
     * value, including 10, gives an empty list.
     */
    public static int category = 0;
    /**
     * Folder prefix of the last preset loaded; it is empty until a preset runs, and each preset
     * assigns it after filling items.
     */
    public static String folder = "";

    /**
     * Clears items and sets only the folder, so after this preset items stays empty.
     */
    public static void loadPreset843() {
        items.clear();
        folder = "picture_843843/";
    }

    /**
     * Adds ten entries, all with size 1 and ids 28 to 37 in listed order, then sets its own
     * folder.
     */
    public static void loadPreset852() {
        items.clear();
        addItem("strawberry",1,28);
        addItem("rose",1,29);
        addItem("Christmas_hat_walking_stick_boot",1,30);
        addItem("candle",1,31);
        addItem("christmas_trees",1,32);
        addItem("Christmas_heart",1,33);
        addItem("Turn_add_cap",1,34);
        addItem("Christmas_hat",1,35);
        addItem("Red_white_raindrops",1,36);
        addItem("dollar",1,37);
        folder = "picture_852852/";
    }

    /**
     * Starts with the same entries as loadPreset852 but ends with its own folder; the last two
     * entries depend on the device type.
     */
    public static void loadPreset851() {
        items.clear();
        addItem("strawberry",1,28);
        addItem("rose",1,29);
        addItem("Christmas_hat_walking_stick_boot",1,30);
        addItem("candle",1,31);
        addItem("christmas_trees",1,32);
        addItem("Christmas_heart",1,33);
        addItem("Turn_add_cap",1,34);
        addItem("Christmas_hat",1,35);
        // The application object must be a MyApp instance or the cast throws ClassCastException.
        // When deviceType equals 100 the list stops at id 35 with eight entries; otherwise it
        // holds all ten, ids 28 to 37.
        if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.deviceType != 100 ) {
            addItem("Red_white_raindrops",1,36);
            addItem("dollar",1,37);
        }
        folder = "picture_851851/";
    }

    /**
     * Eleven entries, all with size 1, ids 28 to 38 in listed order.
     */
    public static void loadPreset854() {
        items.clear();
        addItem("christmas_trees",1,28);
        addItem("Christmas_hat_walking_stick_boot",1,29);
        addItem("Christmas_hat",1,30);
        addItem("Crutches_stars_rainbows",1,31);
        addItem("boot",1,32);
        addItem("rose",1,33);
        addItem("snowman",1,34);
        addItem("Milu_deer",1,35);
        addItem("dollar",1,36);
        addItem("candle",1,37);
        addItem("christmas_trees_1",1,38);

        folder = "picture_854854/";
    }

    /**
     * Same eleven entries and ids as loadPreset854; only the folder differs.
     */
    public static void loadPreset857() {
        items.clear();
        addItem("christmas_trees",1,28);
        addItem("Christmas_hat_walking_stick_boot",1,29);
        addItem("Christmas_hat",1,30);
        addItem("Crutches_stars_rainbows",1,31);
        addItem("boot",1,32);
        addItem("rose",1,33);
        addItem("snowman",1,34);
        addItem("Milu_deer",1,35);
        addItem("dollar",1,36);
        addItem("candle",1,37);
        addItem("christmas_trees_1",1,38);

        folder = "picture_857857/";
    }

    /**
     * Nine entries with ids 28 to 36; all have size 1 except the last, which has size 2.
     */
    public static void loadPreset858() {
        items.clear();
        addItem("christmas_trees",1,28);
        addItem("Christmas_hat_walking_stick_boot",1,29);
        addItem("Christmas_hat",1,30);
        addItem("Crutches_stars_rainbows",1,31);
        addItem("two_star",1,32);
        addItem("dollar",1,33);
        addItem("Santa_Claus",1,34);
        addItem("rose",1,35);
        addItem("Milu_deer",2,36);
        folder = "picture_858858/";
    }

    /**
     * Builds a new list on every call from the current category, so changes to the returned list
     * never reach items or later calls. Paths carry a subfolder per category, and ids restart at 1
     * within each category. The raw List return type means callers must cast elements to
     * PictureItem.
     */
    public static List getCategoryItems() {
        List<PictureItem> list = new ArrayList<>();
        switch (category) {
            case 0:
                list.add(new PictureItem("christmas/santaclaus_and_elk",2,1));
                list.add(new PictureItem("christmas/snowflake",2,2));
                list.add(new PictureItem("christmas/socks",1,3));
                list.add(new PictureItem("christmas/santa_claus",1,4));
                list.add(new PictureItem("christmas/christmas_tree",1,5));
                list.add(new PictureItem("christmas/candle",4,6));
                break;
            case 1:
                list.add(new PictureItem("allhallows/spider",1,1));
                list.add(new PictureItem("allhallows/green_ghost",3,2));
                list.add(new PictureItem("allhallows/white_ghost",2,3));
                list.add(new PictureItem("allhallows/cat",1,4));
                break;
            case 2:
                list.add(new PictureItem("easter/aggs",4,1));
                list.add(new PictureItem("easter/aggs_1",1,2));
                list.add(new PictureItem("easter/jesus",5,3));
                list.add(new PictureItem("easter/egg_basket",3,4));
                list.add(new PictureItem("easter/jesus_1",2,5));
                break;
            case 3:
                list.add(new PictureItem("valentines/rose",1,1));
                list.add(new PictureItem("valentines/love_rotate",8,2));
                list.add(new PictureItem("valentines/love_juggle",5,3));
                list.add(new PictureItem("valentines/love_arrow",5,4));
                break;
            case 4:
                list.add(new PictureItem("thanksgiving/turkey_4",4,1));
                list.add(new PictureItem("thanksgiving/turkey_5",4,2));
                list.add(new PictureItem("thanksgiving/turkey",1,3));
                break;
            case 5:
                list.add(new PictureItem("fourLeafClover/clover",1,1));
                list.add(new PictureItem("fourLeafClover/clover_beer",1,2));
                list.add(new PictureItem("fourLeafClover/clover_1",4,3));
                list.add(new PictureItem("fourLeafClover/clover_beer_1",4,4));
                break;
            // In this category the ids skip 2, running 1, 3, 4, 5, 6, 7, so an id does not match
            // the entry's position in the list.
            case 6:
                list.add(new PictureItem("nationalFlag/america",1,1));
                list.add(new PictureItem("nationalFlag/france",1,3));
                list.add(new PictureItem("nationalFlag/australia",1,4));
                list.add(new PictureItem("nationalFlag/germany",1,5));
                list.add(new PictureItem("nationalFlag/canada",1,6));
                list.add(new PictureItem("nationalFlag/england",1,7));
                break;
            case 7:
                list.add(new PictureItem("carnival/mask",1,1));
                list.add(new PictureItem("carnival/balloon",1,2));
                list.add(new PictureItem("carnival/clown",3,3));
                list.add(new PictureItem("carnival/colored_clown",2,4));
                list.add(new PictureItem("carnival/clown_head",2,5));
                list.add(new PictureItem("carnival/balloon_up",4,6));
                break;
            case 8:
                list.add(new PictureItem("ramadan/ramadan_2",1,1));
                list.add(new PictureItem("ramadan/ramadan_3",1,2));
                list.add(new PictureItem("ramadan/mosque",5,3));
                break;
            case 9:
                list.add(new PictureItem("parent/father_superman",1,1));
                list.add(new PictureItem("parent/mother_1",1,2));
                list.add(new PictureItem("parent/father_and_son",6,3));
                break;
            // Case 11 follows case 9 directly; category 10 matches no case, leaves the switch and
            // gets the empty list.
            case 11:
                list.add(new PictureItem("animal/dinosaur",4,1));
                list.add(new PictureItem("animal/elephant",1,2));
                list.add(new PictureItem("animal/elk",1,3));
                break;
            // Largest category: twenty-three entries whose ids 1 to 23 follow list order.
            case 12:
                list.add(new PictureItem("science/einstein",2,1));
                list.add(new PictureItem("science/astronaut",3,2));
                list.add(new PictureItem("science/rocket",1,3));
                list.add(new PictureItem("science/semi_circle",2,4));
                list.add(new PictureItem("science/vertical_gradient",2,5));
                list.add(new PictureItem("science/colorful_fall",2,6));
                list.add(new PictureItem("science/white_flash",2,7));
                list.add(new PictureItem("science/random_colorful",3,8));
                list.add(new PictureItem("science/colorful_repetition",3,9));
                list.add(new PictureItem("science/rect",4,10));
                list.add(new PictureItem("science/diamond",3,11));
                list.add(new PictureItem("science/circular",3,12));
                list.add(new PictureItem("science/diamond_2",3,13));
                list.add(new PictureItem("science/multi_column",3,14));
                list.add(new PictureItem("science/triangle",3,15));
                list.add(new PictureItem("science/staggered_upanddown",3,16));
                list.add(new PictureItem("science/four_intervals",2,17));
                list.add(new PictureItem("science/count_down",5,18));
                list.add(new PictureItem("science/love_zoom",4,19));
                list.add(new PictureItem("science/diamond_color_change",10,20));
                list.add(new PictureItem("science/falling_blocks",3,21));
                list.add(new PictureItem("science/starmap",4,22));
                list.add(new PictureItem("science/windmill",14,23));
                break;
            case 13:
                list.add(new PictureItem("fireworks/count_down",6,1));
                list.add(new PictureItem("fireworks/fireworks",2,2));
                list.add(new PictureItem("fireworks/fireworks_1",2,3));
                list.add(new PictureItem("fireworks/fireworks_2",15,4));
                list.add(new PictureItem("fireworks/salute",4,5));
                list.add(new PictureItem("fireworks/flame",6,6));
                list.add(new PictureItem("fireworks/rgb3",2,7));
                list.add(new PictureItem("fireworks/color8",2,8));
                break;
            case 14:
                list.add(new PictureItem("shops/yellow_man",4,1));
                list.add(new PictureItem("shops/trademark",1,2));
                list.add(new PictureItem("shops/gluttonous_snake",2,3));
                break;
        }
        return list;
    }

    public PictureLibrary() {
    }

    /**
     * Appends to the shared items list with no check for repeated ids or paths. It sets the same
     * three fields as the three-argument PictureItem constructor and leaves payload null.
     */
    public static void addItem(String path,int size,int id) {
        PictureItem item = new PictureItem();
        item.size = size;
        item.path = path;
        item.id = id;
        items.add(item);
    }
}
