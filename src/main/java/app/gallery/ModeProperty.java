/*
 * Holds a set of integer layout and mode parameters plus a data byte array. Every int starts at 0.
 * The toString method adds the identity hash to tell instances apart, and prints only the length
 * of the data array.
 */
package app.gallery;

public class ModeProperty {
    public int meter = 0;
    public int LED_Wide = 0;
    public int LED_High = 0;
    public int Grid_Wide = 0;
    public int Grid_High = 0;
    public int primaryColours = 0;
    /**
     * Must be non-null before toString runs, because toString reads data.length.
     */
    public byte[] data;
    public int ScanMode = 0;

    @Override
    public String toString() {
        return new StringBuilder("ModePackage_Property{")
                .append("add=").append(System.identityHashCode(this))
                .append(", meter=").append(meter)
                .append(", LED_Wide=").append(LED_Wide)
                .append(", LED_High=").append(LED_High)
                .append(", Grid_Wide=").append(Grid_Wide)
                .append(", Grid_High=").append(Grid_High)
                .append(", primaryColours=").append(primaryColours)
                .append(", ScanMode=").append(ScanMode)
                .append(", data=").append(data.length)
                .append('}').toString();
    }
}
