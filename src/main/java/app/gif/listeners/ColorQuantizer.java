package app.gif.listeners;

public class ColorQuantizer {

    public int alphadec;

    public int[] radius = new int[256];
    public int[] bias = new int[256];
    public int[] freq = new int[256];
    public int[] radiusArr2 = new int[32];

    public byte[] thepic;
    public int imgLen;
    public int samplefac;

    public int network[][]; /* the network itself - [netsize][4] */

    /*
     * set up arrays
     */
    public ColorQuantizer(byte[] thepic, int len, int sample) {
        this.thepic = thepic;
        this.imgLen = len;
        this.samplefac = sample;

        network = new int[256][];

        // Starts the 256 neurons on a grey ramp: (i << 12) / 256 = i × 16, so neuron 10 is 160 and
        // neuron 255 is 4080. Each starts with frequency 256 and bias 0.
        for (int i = 0; i < 256; i++) {
            network[i] = new int[4];
            int[] p = network[i];
            p[0] = p[1] = p[2] = (i << 12) / 256;
            freq[i] = 256;
            bias[i] = 0;
        }
    }
}
