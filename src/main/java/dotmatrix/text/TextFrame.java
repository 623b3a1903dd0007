/*
 * One screen of laid-out text: parallel lists where index n holds the nth glyph's position, size,
 * character, colour and bitmap.
 */
package dotmatrix.text;

import app.diy.model.IndexHolder;
import app.diy.model.IntPair;

import java.util.ArrayList;

public class TextFrame {
    public ArrayList<IntPair> points = new ArrayList<>();
    public ArrayList<IndexHolder> sizes = new ArrayList<>();
    public ArrayList<String> texts = new ArrayList<>();
    public ArrayList<Integer> colors = new ArrayList<>();
    public ArrayList<byte[]> glyphs = new ArrayList<>();
}
