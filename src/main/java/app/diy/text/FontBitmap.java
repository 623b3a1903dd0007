package app.diy.text;

import android.content.Context;
import android.content.res.Resources;

import com.welrelor.hellofairy.R;

import java.io.InputStream;
import java.util.ArrayList;

import app.util.LogUtils;

/**
 * 该类维护了一个 BitGrid 对象。
 * 通过 buildFontTable 方法，对 text 内的每个字符，查找这个字符的点阵数据
 * 存入 glyphBitmaps 中(每一个子项，就是一个字符的整个字模)。
 */
public class FontBitmap {
    public Context context;

    public String text = "";
    public ArrayList<Integer> charCodes=new ArrayList<>();

    public BitGrid tableData=new BitGrid();   //仅有一个 BitGrid 数据，但内部要分多个cell

    //每个字符的点阵数据，索引就是文字在字符串 text 中的下标
    public byte[][] glyphBitmaps;

    public int fontWidth;
    public int fontHeight;
    public int fontPixelCount;


    /**
     * 文字点阵数据
     */
    //每高度多少字节
    public int bytesPerColumn;
    //每字总字节数
    public int glyphByteCount;


    /**
     * 将一句话转换成多个文字的点阵，存入 glyphBitmaps，并重置 BitGrid。
     */
    public BitGrid buildFontTable() {

        /**
         * 先获得一个用于编辑的表格化的图片，BitGrid 的结构，是这样：
         * cells -> cell -> 二维的网格，用boolean表示
         * marks ->boolean类型的列表
         */
        tableData.cells=new boolean[text.length()+1][fontHeight][fontWidth];
        // cells and marks get one entry more than the text has characters, while size below is the
        // character count; empty text still gets one cell.
        tableData.marks=new boolean[text.length()+1];
        int[] cursors=new int[text.length()+1];

        //将整句文字的点阵，放到 glyphBitmaps 中
        glyphBitmaps=new byte[text.length()][glyphByteCount];

        tableData.size=text.length();
        // sampleCount and sampleIndex are static on BitGrid, so they are reset on every build;
        // sampleIndex ends equal to the text length.
        BitGrid.sampleCount=0;
        BitGrid.sampleIndex=0;

        //查找每一个字符(unicode) 的位图，保存文字的字模信息到 glyphBitmaps 数组。
        for (int i=0;i<text.length();i++){
            BitGrid.sampleIndex++;

            //编辑的原始设置
            tableData.marks[i]=false;

            //选择文字位图源
            byte[] glyphBytes=null;
            // Each UTF-16 char is looked up on its own.
            String charStr = text.substring(i, i + 1);
            // Any exception is swallowed: glyphBitmaps[i] ends null if it is thrown before
            // glyphBytes is allocated, otherwise it holds whatever bytes were read.
            try {
                int charCode = Character.codePointAt(charStr, 0);

                Resources resources = context.getResources();

                // A 72-pixel font (6x12) reads unicode6_12, every other size reads unicode16.
                InputStream fontStream;

                //fontPixelCount == 72, 代表是 6x12 的字体
                if (fontPixelCount==72)
                    fontStream = resources.openRawResource(R.raw.unicode6_12);
                else
                    fontStream = resources.openRawResource(R.raw.unicode16);

                //根据字符，获取字符在二进制文件中的偏移量
                int byteOffset= charCode * glyphByteCount;
                // Glyphs sit back to back at glyphByteCount bytes each, indexed by code; with
                // 32-byte glyphs 'A' (65) starts at byte 2080.
                fontStream.skip(byteOffset);

                //读取每个字的点阵放入 bytes[]
                glyphBytes = new byte[glyphByteCount];
                fontStream.read(glyphBytes,0,glyphBytes.length);
                fontStream.close();
            }catch (Exception ignored){
            }

            //存放每一个字符的点阵
            glyphBitmaps[i]=glyphBytes;

        }
        return tableData;
    }

    public FontBitmap(Context context,int width,int height){
        this.context = context;
        setFontSize(width,height);
    }

    /**
     * Square font: width and height are both size.
     */
    public FontBitmap(Context context,int size){
        this.context = context;
        setFontSize(size,size);
    }

    

    public void setFontSize(int width, int height) {
        this.fontWidth=width;
        this.fontHeight=height;
        this.fontPixelCount=width*height;
        // Each column of height pixels is packed into whole bytes, then width columns follow: 6x12
        // gives 2 bytes per column and 12 bytes per glyph, 16x16 gives 2 and 32.
        this.glyphByteCount =(bytesPerColumn=((int) Math.ceil(height / 8.0)))*width;
        LogUtils.log(LogUtils.builder("fontHighByte:"),bytesPerColumn,"文字显示");
    }
}
