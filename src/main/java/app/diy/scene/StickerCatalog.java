/*
 * Builds a fixed in-memory catalog of picture entries grouped by theme. The constructor fills the
 * public categories list in a set order. It creates a fresh inner StickerCategory for each theme
 * and appends PictureItem entries, each built from a theme folder prefix joined to a name plus two
 * integers. Callers read categories and each category's items directly, with no accessors. Both
 * lists are public and mutable, so a change one caller makes is seen by every other holder of the
 * same catalog instance.
 */
package app.diy.scene;

import java.util.ArrayList;
import java.util.List;
import pictures.catalog.PictureItem;

public class StickerCatalog {


    /**
     * Categories appear in the order the constructor adds them, so a caller indexing this list by
     * position depends on that order. Adding or moving a block in the constructor shifts the index
     * of every category after it.
     */
    public List<StickerCategory> categories = new ArrayList<>();

    /**
     * Each theme block follows the same pattern: create a category, add its items, then append it
     * to categories. The work runs eagerly on construction, so every new StickerCatalog builds its
     * own full set of lists.
     */
    public StickerCatalog() {

        // The local category variable is reused for every theme. It is only ever reassigned to a
        // new instance, never cleared, so lists already appended keep their items.
        StickerCategory category = new StickerCategory();
        // The path is built as folder prefix plus name, for example "christmas/" + "snowflake"
        // gives "christmas/snowflake". Within each category the third argument matches the item's
        // 1-based position in the list: here 1, then 2 to 6 for the lines that follow.
        category.items.add(new PictureItem("christmas/" + "santaclaus_and_elk", 2, 1));
        category.items.add(new PictureItem("christmas/" + "snowflake", 2, 2));
        category.items.add(new PictureItem("christmas/" + "socks", 1, 3));
        category.items.add(new PictureItem("christmas/" + "santa_claus", 1, 4));
        category.items.add(new PictureItem("christmas/" + "christmas_tree", 1, 5));
        category.items.add(new PictureItem("christmas/" + "candle", 4, 6));
        categories.add(category);

        // A new StickerCategory is created here before any items are added. Adding to the previous
        // object would instead merge this theme's entries into the category already stored in the
        // list.
        category = new StickerCategory();
        category.items.add(new PictureItem("allhallows/" + "pumpkin_head_solid", 2, 1));
        category.items.add(new PictureItem("allhallows/" + "pumpkin_head_hollow", 2, 2));
        category.items.add(new PictureItem("allhallows/" + "spider", 1, 3));
        category.items.add(new PictureItem("allhallows/" + "green_ghost", 3, 4));
        category.items.add(new PictureItem("allhallows/" + "white_ghost", 2, 5));
        category.items.add(new PictureItem("allhallows/" + "cat", 1, 6));
        categories.add(category);

        category = new StickerCategory();
        // Names such as "aggs" are used exactly as written, so they must match whatever the path
        // is resolved against elsewhere.
        category.items.add(new PictureItem("easter/" + "aggs", 4, 1));
        category.items.add(new PictureItem("easter/" + "aggs_1", 1, 2));
        category.items.add(new PictureItem("easter/" + "jesus", 5, 3));
        category.items.add(new PictureItem("easter/" + "egg_basket", 3, 4));
        category.items.add(new PictureItem("easter/" + "jesus_1", 2, 5));
        categories.add(category);

        category = new StickerCategory();
        category.items.add(new PictureItem("valentines/" + "rose", 1, 1));
        category.items.add(new PictureItem("valentines/" + "love_rises", 2, 2));
        category.items.add(new PictureItem("valentines/" + "love_rotate", 8, 3));
        category.items.add(new PictureItem("valentines/" + "love_juggle", 5, 4));
        category.items.add(new PictureItem("valentines/" + "love_arrow", 5, 5));
        categories.add(category);

        category = new StickerCategory();
        category.items.add(new PictureItem("thanksgiving/" + "turkey_3", 1, 1));
        category.items.add(new PictureItem("thanksgiving/" + "turkey_2", 1, 2));
        category.items.add(new PictureItem("thanksgiving/" + "turkey_4", 4, 3));
        category.items.add(new PictureItem("thanksgiving/" + "turkey_5", 4, 4));
        category.items.add(new PictureItem("thanksgiving/" + "turkey", 1, 5));
        categories.add(category);

        category = new StickerCategory();
        category.items.add(new PictureItem("fourLeafClover/" + "clover", 1, 1));
        category.items.add(new PictureItem("fourLeafClover/" + "clover_pipe", 1, 2));
        category.items.add(new PictureItem("fourLeafClover/" + "clover_beer", 1, 3));
        category.items.add(new PictureItem("fourLeafClover/" + "clover_1", 4, 4));
        category.items.add(new PictureItem("fourLeafClover/" + "clover_beer_1", 4, 5));
        categories.add(category);

        category = new StickerCategory();
        category.items.add(new PictureItem("nationalFlag/" + "america", 1, 1));
        // This no-argument entry sits at position 2. The next item continues with 3, so the
        // position numbering stays in step with the list index.
        category.items.add(new PictureItem());
        category.items.add(new PictureItem("nationalFlag/" + "france", 1, 3));
        category.items.add(new PictureItem("nationalFlag/" + "australia", 1, 4));
        category.items.add(new PictureItem("nationalFlag/" + "germany", 1, 5));
        category.items.add(new PictureItem("nationalFlag/" + "canada", 1, 6));
        category.items.add(new PictureItem("nationalFlag/" + "spain", 1, 7));
        category.items.add(new PictureItem("nationalFlag/" + "england", 1, 8));
        category.items.add(new PictureItem("nationalFlag/" + "mexico", 1, 9));
        category.items.add(new PictureItem("nationalFlag/" + "japan", 1, 10));
        categories.add(category);

        category = new StickerCategory();
        category.items.add(new PictureItem("carnival/" + "mask", 1, 1));
        category.items.add(new PictureItem("carnival/" + "balloon", 1, 2));
        category.items.add(new PictureItem("carnival/" + "clown", 3, 3));
        category.items.add(new PictureItem("carnival/" + "colored_clown", 2, 4));
        category.items.add(new PictureItem("carnival/" + "clown_head", 2, 5));
        category.items.add(new PictureItem("carnival/" + "balloon_up", 4, 6));
        categories.add(category);

        category = new StickerCategory();
        category.items.add(new PictureItem("ramadan/" + "ramadan", 1, 1));
        category.items.add(new PictureItem("ramadan/" + "ramadan_2", 1, 2));
        category.items.add(new PictureItem("ramadan/" + "ramadan_3", 1, 3));
        // The second argument is not tied to the position. In this category it is 1 for the first
        // three items and 5 for this one.
        category.items.add(new PictureItem("ramadan/" + "mosque", 5, 4));
        categories.add(category);

        category = new StickerCategory();
        category.items.add(new PictureItem("parent/" + "mother", 1, 1));
        category.items.add(new PictureItem("parent/" + "father_superman", 1, 2));
        category.items.add(new PictureItem("parent/" + "father", 1, 3));
        category.items.add(new PictureItem("parent/" + "mother_1", 1, 4));
        // Its third argument, 5, again equals its position, as the fourth item carries 4.
        category.items.add(new PictureItem("parent/" + "father_and_son", 6, 5));
        categories.add(category);
        categories.add(category);

        category = new StickerCategory();
        category.items.add(new PictureItem("animal/" + "dinosaur", 4, 1));
        category.items.add(new PictureItem("animal/" + "rabbit", 1, 2));
        category.items.add(new PictureItem("animal/" + "elephant", 1, 3));
        category.items.add(new PictureItem("animal/" + "elk", 1, 4));
        categories.add(category);

        category = new StickerCategory();
        category.items.add(new PictureItem("science/" + "einstein", 2, 1));
        category.items.add(new PictureItem("science/" + "astronaut", 3, 2));
        category.items.add(new PictureItem("science/" + "rocket", 1, 3));
        // The no-argument entry fills position 4 so that rocket stays at 3 and semi_circle at 5,
        // matching their third arguments.
        category.items.add(new PictureItem());
        category.items.add(new PictureItem("science/" + "semi_circle", 2, 5));
        category.items.add(new PictureItem("science/" + "vertical_gradient", 2, 6));
        category.items.add(new PictureItem("science/" + "colorful_fall", 2, 7));
        category.items.add(new PictureItem("science/" + "white_flash", 2, 8));
        category.items.add(new PictureItem("science/" + "random_colorful", 3, 9));
        category.items.add(new PictureItem("science/" + "colorful_repetition", 3, 10));
        category.items.add(new PictureItem("science/" + "rect", 4, 11));
        category.items.add(new PictureItem("science/" + "diamond", 3, 12));
        category.items.add(new PictureItem("science/" + "circular", 3, 13));
        category.items.add(new PictureItem("science/" + "diamond_2", 3, 14));
        category.items.add(new PictureItem("science/" + "multi_column", 3, 15));
        category.items.add(new PictureItem("science/" + "triangle", 3, 16));
        category.items.add(new PictureItem("science/" + "staggered_upanddown", 3, 17));
        category.items.add(new PictureItem("science/" + "four_intervals", 2, 18));
        // This placeholder fills position 19, between four_intervals at 18 and count_down at 20.
        category.items.add(new PictureItem());
        category.items.add(new PictureItem("science/" + "count_down", 5, 20));
        category.items.add(new PictureItem("science/" + "love_zoom", 4, 21));
        category.items.add(new PictureItem("science/" + "diamond_color_change", 10, 22));
        category.items.add(new PictureItem("science/" + "falling_blocks", 3, 23));
        category.items.add(new PictureItem("science/" + "square_change", 6, 24));
        category.items.add(new PictureItem("science/" + "starmap", 4, 25));
        // The second argument ranges widely across entries, from 1 up to 14 here and 15 in the
        // fireworks category.
        category.items.add(new PictureItem("science/" + "windmill", 14, 26));
        category.items.add(new PictureItem("science/" + "starmap_1", 6, 27));
        category.items.add(new PictureItem("science/" + "sky_man", 5, 28));
        categories.add(category);

        category = new StickerCategory();
        // This path differs from "science/count_down" only by its folder prefix, so the two
        // entries are told apart by their category and full path.
        category.items.add(new PictureItem("fireworks/" + "count_down", 6, 1));
        category.items.add(new PictureItem("fireworks/" + "fireworks", 2, 2));
        category.items.add(new PictureItem("fireworks/" + "fireworks_1", 2, 3));
        category.items.add(new PictureItem("fireworks/" + "fireworks_2", 15, 4));
        category.items.add(new PictureItem("fireworks/" + "salute", 4, 5));
        category.items.add(new PictureItem("fireworks/" + "flame", 6, 6));
        category.items.add(new PictureItem("fireworks/" + "rgb3", 2, 7));
        category.items.add(new PictureItem("fireworks/" + "color8", 2, 8));
        categories.add(category);

        // This last block closes the constructor, so it ends up last in categories unless a caller
        // changes the list afterwards.
        category = new StickerCategory();
        category.items.add(new PictureItem("shops/" + "yellow_man", 4, 1));
        category.items.add(new PictureItem("shops/" + "shopping_bag", 1, 2));
        category.items.add(new PictureItem("shops/" + "trademark", 1, 3));
        category.items.add(new PictureItem("shops/" + "picture", 1, 4));
        category.items.add(new PictureItem("shops/" + "smallball", 2, 5));
        category.items.add(new PictureItem("shops/" + "gluttonous_snake", 2, 6));
        category.items.add(new PictureItem("shops/" + "dollar", 1, 7));
        categories.add(category);

    }

    /**
     * Inner (non-static) class, so each instance is bound to the StickerCatalog that created it.
     * The private constructor is still reachable from the enclosing class under Java's nested
     * access rules, which lets only StickerCatalog's code create categories.
     */
    public class StickerCategory {
        /**
         * Items keep insertion order, and every item's index plus one equals the third argument
         * passed when it was built.
         */
        public List<PictureItem> items = new ArrayList<>();

        /**
         * Empty by design, since the items list is initialized at its declaration. Code outside
         * StickerCatalog cannot create categories, though it can still change the public items
         * list.
         */
        private StickerCategory() {
        }
    }


}
