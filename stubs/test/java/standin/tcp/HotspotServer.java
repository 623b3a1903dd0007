/* Stand-in for the TCP server that a map-storage curtain runs on its own Wi-Fi hotspot (192.168.4.1:8080
 * on the device; here a local port that TcpDriver.deviceHost/devicePort are pointed at). It takes the
 * app's frames as the app writes them to the socket — 0xAA command frames (AA, opcode, length, payload,
 * sum checksum) and 0xBB bulk frames (BB, opcode, 4-byte big-endian length, payload, BB) — and answers,
 * each answer prefixed by its length byte as the app's reader expects, with 0xAA/0xBB frames computed
 * from what it was sent:
 *   file info  (AA 30: 00 05 00 <name:4> <size:4>)  -> AA 30 [05 01] (ready for the file)
 *   file data  (BB 33 <bytes>)                       -> BB 33 [percent of the announced size received]
 *   file end   (AA 30: 00 05 01 ..)                  -> AA 30 [05 01] when the whole file came, else [05 00]
 * It keeps every whole file it received, by name. */
package standin.tcp;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HotspotServer implements AutoCloseable {
    private final ServerSocket server;
    private final Map<Integer, byte[]> files = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private volatile int connections;
    // the file being received
    private int name;
    private int size;
    private ByteArrayOutputStream data = new ByteArrayOutputStream();

    public HotspotServer() throws IOException {
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "hotspot-server");
        t.setDaemon(true);
        t.start();
    }

    public String host() {
        return server.getInetAddress().getHostAddress();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The whole files received, by their 4-byte name, in order. */
    public Map<Integer, byte[]> files() {
        synchronized (files) {
            return new LinkedHashMap<>(files);
        }
    }

    public int connections() {
        return connections;
    }

    /** What happened, one line per frame. */
    public List<String> log() {
        return new ArrayList<>(log);
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                connections++;
                Thread t = new Thread(() -> serve(s), "hotspot-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                int flag = in.readUnsignedByte();
                int op = in.readUnsignedByte();
                if (flag == 0xAA) {
                    int length = in.readUnsignedByte();
                    byte[] payload = new byte[length];
                    in.readFully(payload);
                    int check = in.readUnsignedByte();
                    int sum = flag + op + length;
                    for (byte b : payload) sum += b & 0xFF;
                    if ((sum & 0xFF) != check) {
                        log.add("broken frame AA " + op);
                        continue;
                    }
                    byte[] answer = command(op, payload);
                    if (answer != null) write(out, frame(op, answer));
                } else if (flag == 0xBB) {
                    int length = in.readInt();
                    byte[] payload = new byte[length];
                    in.readFully(payload);
                    in.readUnsignedByte(); // closing BB
                    data.write(payload);
                    int percent = size == 0 ? 0 : (int) Math.min(100, data.size() * 100L / size);
                    log.add("data " + length + " bytes, " + percent + "%");
                    write(out, bulk(op, new byte[]{(byte) percent}));
                } else {
                    log.add("unknown byte " + flag);
                }
            }
        } catch (IOException e) {
            // the app closed the connection
        }
    }

    private byte[] command(int op, byte[] p) {
        if (op != 0x30 || p.length < 3 || p[1] != 5) {
            log.add("command " + op + " not known here");
            return null;
        }
        if (p[2] == 0 && p.length >= 11) {
            name = (p[3] & 0xFF) << 24 | (p[4] & 0xFF) << 16 | (p[5] & 0xFF) << 8 | (p[6] & 0xFF);
            size = (p[7] & 0xFF) << 24 | (p[8] & 0xFF) << 16 | (p[9] & 0xFF) << 8 | (p[10] & 0xFF);
            data = new ByteArrayOutputStream();
            log.add("file " + Integer.toHexString(name) + " of " + size + " bytes");
            return new byte[]{5, 1};
        }
        boolean whole = data.size() == size && size > 0;
        if (whole) files.put(name, data.toByteArray());
        log.add("end of file " + Integer.toHexString(name) + (whole ? " (whole)" : " (incomplete)"));
        return new byte[]{5, (byte) (whole ? 1 : 0)};
    }

    private synchronized void write(OutputStream out, byte[] frame) throws IOException {
        out.write(frame.length);
        out.write(frame);
        out.flush();
    }

    static byte[] frame(int op, byte[] payload) {
        byte[] f = new byte[payload.length + 4];
        f[0] = (byte) 0xAA;
        f[1] = (byte) op;
        f[2] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 3, payload.length);
        int sum = 0;
        for (int i = 0; i < f.length - 1; i++) sum += f[i] & 0xFF;
        f[f.length - 1] = (byte) sum;
        return f;
    }

    static byte[] bulk(int op, byte[] payload) {
        byte[] f = new byte[payload.length + 7];
        f[0] = (byte) 0xBB;
        f[1] = (byte) op;
        f[5] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 6, payload.length);
        f[f.length - 1] = (byte) 0xBB;
        return f;
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
