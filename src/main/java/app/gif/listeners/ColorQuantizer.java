/*
 * The constructor seeds 256 neurons evenly along the grey line, and process then runs four steps
 * in a fixed order. learn walks a sample of the pixels, lets contest pick a winning neuron, and
 * pulls that neuron and its neighbours towards each sample; unbiasnet scales the neurons back to
 * 0..255 and stamps each one with its pre-sort index; inxbuild sorts them by green and fills the
 * green index; colorMap lays the palette out by stamped index. map relies on the sorted network
 * and the green index, so it is only meaningful after process, and the index it returns is a
 * position in that palette.
 */
package app.gif.listeners;

/**
 * Neural-net colour quantizer (NeuQuant): learns a 256-colour palette from BGR pixel bytes and maps
 * each pixel to its nearest palette entry.
 */
public class ColorQuantizer {

    public static final int NETSIZE = 256;          // number of colours used
    public static final int PRIME1 = 499;           // four primes near 500, sample step sizes
    public static final int PRIME2 = 491;
    public static final int PRIME3 = 487;
    public static final int PRIME4 = 503;
    /**
     * Pictures shorter than 3 * 503 = 1509 bytes are learned from every pixel, with a step of 3
     * instead of a prime stride.
     */
    public static final int MIN_PICTURE_BYTES = 3 * PRIME4;
    public static final int MAX_NET_POS = NETSIZE - 1;
    public static final int NET_BIAS_SHIFT = 4;     // bias for colour values
    public static final int N_CYCLES = 100;         // number of learning cycles
    public static final int INT_BIAS_SHIFT = 16;    // bias for fractions
    /**
     * Fixed-point scales: INT_BIAS is 65536, so BETA is 64 and BETA_GAMMA is 65536; INIT_RADIUS is
     * 32 * 64 = 2048 and ALPHA_RAD_BIAS is 2^18 = 262144, the full strength of a neighbour update.
     */
    public static final int INT_BIAS = 1 << INT_BIAS_SHIFT;
    public static final int GAMMA_SHIFT = 10;
    public static final int BETA_SHIFT = 10;
    public static final int BETA = INT_BIAS >> BETA_SHIFT;
    public static final int BETA_GAMMA = INT_BIAS << (GAMMA_SHIFT - BETA_SHIFT);
    public static final int INIT_RAD = NETSIZE >> 3; // for 256 cols, radius starts at 32
    public static final int RADIUS_BIAS_SHIFT = 6;
    public static final int RADIUS_BIAS = 1 << RADIUS_BIAS_SHIFT;
    public static final int INIT_RADIUS = INIT_RAD * RADIUS_BIAS;
    public static final int RADIUS_DEC = 30;        // factor of 1/30 each cycle
    public static final int ALPHA_BIAS_SHIFT = 10;
    public static final int INIT_ALPHA = 1 << ALPHA_BIAS_SHIFT;
    public static final int RAD_BIAS_SHIFT = 8;
    public static final int RAD_BIAS = 1 << RAD_BIAS_SHIFT;
    public static final int ALPHA_RAD_B_SHIFT = ALPHA_BIAS_SHIFT + RAD_BIAS_SHIFT;
    public static final int ALPHA_RAD_BIAS = 1 << ALPHA_RAD_B_SHIFT;

    /**
     * Alpha decay divisor set by learn as 30 + (samplefac - 1) / 3, for example 33 for a sample
     * factor of 10.
     */
    public int alphadec;

    /**
     * Green-value index into the sorted network (netindex), built by inxbuild.
     */
    public int[] radius = new int[256];
    /**
     * Per-neuron fixed-point bias and win frequency, used only by contest; freq starts at 256,
     * which is INT_BIAS / NETSIZE, so every neuron starts equal.
     */
    public int[] bias = new int[256];
    public int[] freq = new int[256];
    /**
     * Precomputed neighbourhood strengths for the current learning radius (radpower).
     */
    public int[] radiusArr2 = new int[32];

    /**
     * BGR bytes to learn from; only the first imgLen bytes are read.
     */
    public byte[] thepic;
    public int imgLen;
    /**
     * Roughly one pixel in samplefac is visited; learn forces it to 1 for small pictures.
     */
    public int samplefac;

    /**
     * Slots 0-2 hold b, g and r, scaled by 16 while learning; after unbiasnet, slot 3 holds the
     * neuron's own pre-sort index.
     */
    public int network[][]; /* the network itself - [netsize][4] */

    /*
     * set up arrays
     */
    public ColorQuantizer(byte[] thepic, int len, int sample) {
        this.thepic = thepic;
        this.imgLen = len;
        this.samplefac = sample;

        network = new int[256][];

        for (int i = 0; i < 256; i++) {
            network[i] = new int[4];
            int[] p = network[i];
            // (i << 12) / 256 equals i * 16, grey level i in the 4-bit biased scale; neuron 255
            // starts at 4080.
            p[0] = p[1] = p[2] = (i << 12) / 256;
            freq[i] = 256;
            bias[i] = 0;
        }
    }

    /**
     * Learns the palette, then returns it as 256 BGR triples.
     */
    public byte[] process() {
        learn();
        unbiasnet();
        inxbuild();
        return colorMap();
    }

    public byte[] colorMap() {
        byte[] map = new byte[3 * NETSIZE];
        int[] index = new int[NETSIZE];
        // Inverts slot 3: after inxbuild the neurons sit in green order, but the output follows
        // the pre-sort index that map returns.
        for (int i = 0; i < NETSIZE; i++)
            index[network[i][3]] = i;
        int k = 0;
        for (int i = 0; i < NETSIZE; i++) {
            int j = index[i];
            map[k++] = (byte) (network[j][0]);
            map[k++] = (byte) (network[j][1]);
            map[k++] = (byte) (network[j][2]);
        }
        return map;
    }

    /**
     * Sorts the network by green value and builds the green index.
     */
    public void inxbuild() {
        int previouscol = 0;
        int startpos = 0;
        // Selection sort on green that swaps all four slots, so each neuron keeps its stamped
        // index.
        for (int i = 0; i < NETSIZE; i++) {
            int[] p = network[i];
            int smallpos = i;
            int smallval = p[1];
            for (int j = i + 1; j < NETSIZE; j++) {
                int[] q = network[j];
                if (q[1] < smallval) {
                    smallpos = j;
                    smallval = q[1];
                }
            }
            int[] q = network[smallpos];
            if (i != smallpos) {
                for (int c = 0; c < 4; c++) {
                    int t = q[c];
                    q[c] = p[c];
                    p[c] = t;
                }
            }
            // When a new green value starts, the previous value points at the middle of its run
            // and every skipped value in between points at the start of the new run. For example,
            // green 0 at positions 0-1 and green 5 from position 2 give radius[0] = 1 and
            // radius[1..4] = 2.
            if (smallval != previouscol) {
                radius[previouscol] = (startpos + i) >> 1;
                for (int j = previouscol + 1; j < smallval; j++)
                    radius[j] = i;
                previouscol = smallval;
                startpos = i;
            }
        }
        // The last green value points at the middle of its run up to position 255, and every
        // higher value points at the final position.
        radius[previouscol] = (startpos + MAX_NET_POS) >> 1;
        for (int j = previouscol + 1; j < 256; j++)
            radius[j] = MAX_NET_POS;
    }

    /**
     * Main learning loop over a sample of the picture.
     */
    public void learn() {
        if (imgLen < MIN_PICTURE_BYTES)
            samplefac = 1;
        alphadec = 30 + ((samplefac - 1) / 3);
        byte[] p = thepic;
        int pix = 0;
        int lim = imgLen;
        // With 30000 bytes and samplefac 10 this gives 1000 samples and a delta of 10, so alpha
        // and the radius shrink 100 times in all.
        int samplepixels = imgLen / (3 * samplefac);
        int delta = samplepixels / N_CYCLES;
        int alpha = INIT_ALPHA;
        int radiusValue = INIT_RADIUS;

        // 2048 >> 6 gives a starting neighbourhood of 32; a radius of 1 or less turns neighbour
        // updates off.
        int rad = radiusValue >> RADIUS_BIAS_SHIFT;
        if (rad <= 1)
            rad = 0;
        for (int i = 0; i < rad; i++)
            radiusArr2[i] = alpha * (((rad * rad - i * i) * RAD_BIAS) / (rad * rad));

        int step;
        // The step is three times a prime that does not divide the length, so each wrap-around
        // lands on different pixels; small pictures step through every pixel.
        if (imgLen < MIN_PICTURE_BYTES)
            step = 3;
        else if ((imgLen % PRIME1) != 0)
            step = 3 * PRIME1;
        else if ((imgLen % PRIME2) != 0)
            step = 3 * PRIME2;
        else if ((imgLen % PRIME3) != 0)
            step = 3 * PRIME3;
        else
            step = 3 * PRIME4;

        // Below 100 samples delta would be 0; forcing it to 1 avoids a modulo by zero and decays
        // after every sample.
        if (delta == 0)
            delta = 1;
        int i = 0;
        while (i < samplepixels) {
            int b = (p[pix] & 0xff) << NET_BIAS_SHIFT;
            int g = (p[pix + 1] & 0xff) << NET_BIAS_SHIFT;
            int r = (p[pix + 2] & 0xff) << NET_BIAS_SHIFT;
            int j = contest(b, g, r);

            altersingle(alpha, j, b, g, r);
            if (rad != 0)
                alterneigh(rad, j, b, g, r);

            pix += step;
            // Wraps back into the picture by subtracting the length rather than resetting to 0, so
            // the offset within the stride carries over.
            if (pix >= lim)
                pix -= imgLen;

            i++;
            if (i % delta == 0) {
                // Every delta samples, alpha loses 1/alphadec and the radius loses 1/30, and the
                // neighbour strengths are recomputed from the new values.
                alpha -= alpha / alphadec;
                radiusValue -= radiusValue / RADIUS_DEC;
                rad = radiusValue >> RADIUS_BIAS_SHIFT;
                if (rad <= 1)
                    rad = 0;
                for (j = 0; j < rad; j++)
                    radiusArr2[j] = alpha * (((rad * rad - j * j) * RAD_BIAS) / (rad * rad));
            }
        }
    }

    /**
     * Returns the palette index of the colour nearest to (b, g, r).
     */
    public int map(int b, int g, int r) {
        // Distance is the sum of absolute channel differences on the 0..255 scale, at most 765, so
        // the first neuron examined already beats 1000 and some neuron is always chosen.
        int bestd = 1000;
        int best = -1;
        // Starts at the green index and walks outwards both ways; because neurons are sorted by
        // green, a direction stops once the green gap alone reaches the best distance.
        int i = radius[g];
        int j = i - 1;

        while ((i < NETSIZE) || (j >= 0)) {
            if (i < NETSIZE) {
                int[] p = network[i];
                int dist = p[1] - g;
                if (dist >= bestd) {
                    i = NETSIZE;
                } else {
                    i++;
                    if (dist < 0)
                        dist = -dist;
                    int a = p[0] - b;
                    if (a < 0)
                        a = -a;
                    dist += a;
                    if (dist < bestd) {
                        a = p[2] - r;
                        if (a < 0)
                            a = -a;
                        dist += a;
                        if (dist < bestd) {
                            bestd = dist;
                            // Records slot 3, the palette index, not the sorted position.
                            best = p[3];
                        }
                    }
                }
            }
            if (j >= 0) {
                int[] p = network[j];
                int dist = g - p[1];
                if (dist >= bestd) {
                    j = -1;
                } else {
                    j--;
                    if (dist < 0)
                        dist = -dist;
                    int a = p[0] - b;
                    if (a < 0)
                        a = -a;
                    dist += a;
                    if (dist < bestd) {
                        a = p[2] - r;
                        if (a < 0)
                            a = -a;
                        dist += a;
                        if (dist < bestd) {
                            bestd = dist;
                            best = p[3];
                        }
                    }
                }
            }
        }
        return best;
    }

    /**
     * Removes the colour bias and records each neuron's own index.
     */
    public void unbiasnet() {
        for (int i = 0; i < NETSIZE; i++) {
            // Drops the 4-bit scale so values are back on 0..255; for example 4080 becomes 255.
            network[i][0] >>= NET_BIAS_SHIFT;
            network[i][1] >>= NET_BIAS_SHIFT;
            network[i][2] >>= NET_BIAS_SHIFT;
            // Records the position before inxbuild sorts; colorMap and map both use it as the
            // palette index.
            network[i][3] = i;
        }
    }

    /**
     * Moves the neighbours of neuron i (within rad) towards (b, g, r).
     */
    public void alterneigh(int rad, int i, int b, int g, int r) {
        int lo = i - rad;
        // lo and hi are exclusive bounds, clamped to -1 and NETSIZE so the walk stays inside the
        // network.
        if (lo < -1)
            lo = -1;
        int hi = i + rad;
        if (hi > NETSIZE)
            hi = NETSIZE;

        int j = i + 1;
        int k = i - 1;
        // m is the distance from i: the nearest neighbours use radiusArr2[1] and farther ones use
        // weaker values. Since j - i stays below rad, m stays below rad as well.
        int m = 1;
        while ((j < hi) || (k > lo)) {
            int a = radiusArr2[m++];
            if (j < hi) {
                int[] p = network[j++];
                // Dividing by ALPHA_RAD_BIAS removes both the alpha scale and the RAD_BIAS scale
                // carried in the strength.
                p[0] -= (a * (p[0] - b)) / ALPHA_RAD_BIAS;
                p[1] -= (a * (p[1] - g)) / ALPHA_RAD_BIAS;
                p[2] -= (a * (p[2] - r)) / ALPHA_RAD_BIAS;
            }
            if (k > lo) {
                int[] p = network[k--];
                p[0] -= (a * (p[0] - b)) / ALPHA_RAD_BIAS;
                p[1] -= (a * (p[1] - g)) / ALPHA_RAD_BIAS;
                p[2] -= (a * (p[2] - r)) / ALPHA_RAD_BIAS;
            }
        }
    }

    /**
     * Moves neuron i towards (b, g, r) by factor alpha.
     */
    public void altersingle(int alpha, int i, int b, int g, int r) {
        int[] n = network[i];
        // alpha / 1024 is the fraction moved: with alpha 512, n[0] at 1600 and b at 1000, the
        // value becomes 1600 - 512 * 600 / 1024 = 1300; at the starting alpha of 1024 the neuron
        // lands on the sample.
        n[0] -= (alpha * (n[0] - b)) / INIT_ALPHA;
        n[1] -= (alpha * (n[1] - g)) / INIT_ALPHA;
        n[2] -= (alpha * (n[2] - r)) / INIT_ALPHA;
    }

    /**
     * Finds the closest neuron (with frequency bias) and updates the frequencies and biases.
     */
    public int contest(int b, int g, int r) {
        // This is Integer.MAX_VALUE, so the first neuron always becomes both the best and the
        // best-biased.
        int bestd = ~(1 << 31);
        int bestbiasd = bestd;
        int bestpos = -1;
        int bestbiaspos = bestpos;

        for (int i = 0; i < NETSIZE; i++) {
            int[] n = network[i];
            int dist = n[0] - b;
            if (dist < 0)
                dist = -dist;
            int a = n[1] - g;
            if (a < 0)
                a = -a;
            dist += a;
            a = n[2] - r;
            if (a < 0)
                a = -a;
            dist += a;
            if (dist < bestd) {
                bestd = dist;
                bestpos = i;
            }
            // The biased distance subtracts bias >> 12, so a neuron that rarely wins gains bias
            // over time and can win even though it is farther away.
            int biasdist = dist - ((bias[i]) >> (INT_BIAS_SHIFT - NET_BIAS_SHIFT));
            if (biasdist < bestbiasd) {
                bestbiasd = biasdist;
                bestbiaspos = i;
            }
            // Each neuron's freq loses 1/1024, and the amount lost, scaled by 1024, is added to
            // its bias; a freq under 1024, such as the starting 256, gives a betafreq of 0 and no
            // change.
            int betafreq = (freq[i] >> BETA_SHIFT);
            freq[i] -= betafreq;
            bias[i] += (betafreq << GAMMA_SHIFT);
        }
        // The plain-distance winner gains 64 frequency and loses 65536 bias, yet the biased winner
        // is the one learn moves.
        freq[bestpos] += BETA;
        bias[bestpos] -= BETA_GAMMA;
        return bestbiaspos;
    }
}
