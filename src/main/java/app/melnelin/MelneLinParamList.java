/*
 * Public, mutable list of MelneLinParam entries, starting empty.
 */
package app.melnelin;

import java.util.ArrayList;

public class MelneLinParamList {
    public ArrayList<MelneLinParam> params = new ArrayList<>();
}
