/*
 * Static helpers for reading, writing, copying and deleting files on local storage, plus copying
 * trees out of the app's assets. Path-based writers build the target as folder plus name via
 * createFile, which calls makeDirs first, so folder arguments are expected to end with a
 * separator. Deletion runs through deletePath, which sends files to deleteSingleFile and
 * directories to the recursive deleteDirectory. Most methods catch their own exceptions and only
 * log them, so callers get an empty string, false or an unchanged file rather than an error. The
 * exceptions are copyFile and readBytes, which throw IOException.
 */
package app.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import app.util.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class FileOperations {

    /**
     * Appends line_content followed by CRLF to the end of path+title, creating folders and file
     * first if they are missing.
     */
    public static void appendLine(String path,String title,String line_content){
        //请在使用此函数前确保内部存储卡可用
        //例如：appendLine("/FGS2-1_storage/",title,string_content);
        createFile(path,title);
        // path and title are joined without a separator, so path must end with one, as in the
        // usage example.
        String pathh=path+title;
        String res=LogUtils.concat(line_content,"\r\n");
        try {
            File f_=new File(pathh);
            if(!f_.exists()){
                Log.d("TestFile", "Create the file:" +pathh);
                f_.getParentFile().mkdirs();
                f_.createNewFile();
            }
            // Mode "rwd" makes each write of file content reach storage synchronously, and seeking
            // to the current length turns the write into an append.
            try (RandomAccessFile raf = new RandomAccessFile(f_, "rwd")) {
                raf.seek(f_.length());
                // getBytes uses the platform default charset.
                raf.write(res.getBytes());
            }
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }

    }

    /**
     * Returns false when nothing exists at path; otherwise the result of the single-file or
     * recursive directory delete.
     */
    public static boolean deletePath(String path) {
        File file = new File(path);
        if (!file.exists()){
            return false;
        }
        else {
            if (file.isFile()) {
                return FileOperations.deleteSingleFile(path);
            } else {
                return FileOperations.deleteDirectory(path);
            }
        }
    }
    /**
     * Reads the whole file as text; see readTextFile for line handling and failure results.
     */
    public static String readFileText(String path) {
        File file = new File(path);
        return readTextFile(file);
    }
    /**
     * Writes bitmap as a PNG to filePath and returns filePath whether or not the write succeeded,
     * so the return value does not prove the file exists.
     */
    public static String saveBitmap(Bitmap bitmap, String filePath) {
        //请在使用此函数前确保内部存储卡可用。
        //例如：FileOperations.saveBitmap(bitmap,getExternalFilesDir(null)+"/Bitmap/11.png");
        // 创建输出流
        try (OutputStream output = new FileOutputStream(filePath)) {
            // 将Bitmap压缩为PNG格式并写入输出流
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            // Quality 100 has no effect for PNG, which is lossless.
            output.flush();
        } catch (Exception e) {
            Log.e("TAG","",e);
        }
        // Failures such as a missing parent folder are only logged, and filePath is still
        // returned.
        return filePath;
    }

    /**
     * 复制文件
     * @param fromFile 源文件
     * @param toFile 复制后的文件
     * @throws IOException
     */
    public static void copyFile(String fromFile, String toFile) throws IOException
    {
        // The target is opened with FileOutputStream, so an existing target is truncated and
        // overwritten, and its parent folder must already exist.
        File sourceFile = new File(fromFile);
        File targetFile = new File(toFile);
        if (sourceFile.exists()) {
            try (FileInputStream in = new FileInputStream(sourceFile);
                 FileOutputStream out = new FileOutputStream(targetFile)) {
                byte[] buffer = new byte[1024];
                int i = 0;
                // Copies in 1 KB chunks until read returns no more bytes.
                while ((i = in.read(buffer)) > 0)
                    out.write(buffer, 0, i);
            }
        } else {
            throw new IOException("Source file not exist.");
        }
    }

    /**
     * 复制整个文件夹
     * @param context 上下文
     * @param oldPath  源文件/文件夹 路径
     * @param newPath  复制后/文件夹 路径
     */
    public static void copyAssetDir(Context context, String oldPath, String newPath) {
        // AssetManager.list returns an empty array for a plain file, which is how a leaf asset is
        // told apart from a folder here.
        try {
            //获取assets目录下的所有文件及目录名
            String[] file_name = context.getAssets().list(oldPath);
            if (file_name.length <= 0) {//没有子项时按文件复制
                try (InputStream is = context.getAssets().open(oldPath);
                     FileOutputStream fos = new FileOutputStream(new File(newPath))) {
                    byte[] buffer = new byte[1024];
                    int byteCount = 0;
                    while ((byteCount = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, byteCount);
                    }
                    fos.flush();
                }
            } else {
                File file = new File(newPath);
                //是文件夹：创建目录并递归复制子项
                file.mkdirs();
                for (String fileName : file_name) {
                    // Recurses with "/"-joined child paths, so a folder "presets" holding "a.txt"
                    // copies to newPath + "/a.txt".
                    copyAssetDir(context, oldPath + "/" + fileName, newPath + "/" + fileName);
                }
            }
        } catch (Exception e) {
            // Any failure stops the copy at that point and is only printed; files already copied
            // stay in place.
            e.printStackTrace();
        }
    }

    /**
     * 复制文件名与指定名称相同的文件
     * @param context 上下文
     * @param oldPath  源文件/文件夹 路径
     * @param newPath  复制后/文件夹 路径
     * @param key  关键词
     */
    public static void copyAssetFileByName(Context context, String oldPath, String newPath, String key) {
        // Same leaf/folder test as copyAssetDir, but at the top folder only children named exactly
        // key are copied, each as a full recursive copy.
        try {
            String[] file_names = context.getAssets().list(oldPath);//获取assets目录下的所有文件及目录名
            if (file_names.length <= 0) {//没有子项时按文件复制
                try (InputStream is = context.getAssets().open(oldPath);
                     FileOutputStream fos = new FileOutputStream(new File(newPath))) {
                    byte[] buffer = new byte[1024];
                    int byteCount = 0;
                    while ((byteCount = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, byteCount);
                    }
                    fos.flush();
                }
            } else {
                // The destination folder is created even when no child matches key.
                File file = new File(newPath);
                //是文件夹：创建目录，只复制名称匹配的子项
                file.mkdirs();
                for (String fileName : file_names) {
                    Log.d("加载预设","fileName:"+fileName);
                    // Matching uses equals, so the name must match exactly, including case and
                    // extension.
                    if(fileName.equals(key)){
                        Log.d("加载预设","存在:"+fileName);
                        copyAssetDir(context, oldPath + "/" + fileName, newPath + "/" + fileName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**根据给出的一个多层目录，一次创建多级目录
     * dir: 路径, 如："/mnt/sdcard/SSDFile/"
     * */
    public static void makeDirs(String dir) {
        // String.split drops trailing empty strings, so "/mnt/sdcard/SSDFile/" gives "", "mnt",
        // "sdcard", "SSDFile".
        String [] dirs = dir.split("\\/");
        String tempPath = "";
        for (int i=0; i<dirs.length; i++){
            // Grows the path one segment at a time so each level can be created with a
            // single-level mkdir.
            tempPath = LogUtils.newBuilder(tempPath, "/").append(dirs[i]).toString();
            File file = new File(tempPath);
            if (!file.exists()){
                // Only the result is logged; a failed mkdir does not stop the loop, and later
                // levels will then also fail.
                boolean result = file.mkdir();
                LogUtils.logBoolean("makeRootDirectory:", result, "FileOperations");
            }
        }
    }

    /**
     * Deletes only regular files; a directory path returns false without touching anything.
     */
    public static boolean deleteFile(String dir){
        File file = new File(dir);
        // 判断目录或文件是否存在
        if (!file.exists()) {  // 不存在返回 false
            System.out.println("删除文件失败:" + dir + "不存在！");
            return false;
        } else {
            // 判断是否为文件
            if (file.isFile()) {  // 为文件时调用删除文件方法
                return FileOperations.deleteSingleFile(dir);
            } else {  // 为目录时返回 false
                return false;
            }
        }
    }
    /**
     * Recursively deletes dir and everything below it, returning true only if the directory itself
     * was finally removed.
     */
    public static boolean deleteDirectory(String dir){
        // 如果dir不以文件分割符结尾，自动添加文件分割符
        if (!dir.endsWith(File.separator))
            dir = dir + File.separator;
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory()))
        {
            return false;
        }
        boolean flag = true;
        // 删除文件夹中的所有文件包括子目录
        File[] files = dirFile.listFiles();
        // Stops at the first child that cannot be deleted, so a false result can leave the tree
        // partly deleted.
        for (int i = 0; i < files.length; i++)
        {
            // 删除子文件
            if (files[i].isFile())
            {
                flag = FileOperations.deleteSingleFile(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
            // 删除子目录
            else
            {
                flag = FileOperations.deleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        if (!flag) {
            return false;
        }
        // 删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Returns false both when the path is missing or not a regular file and when the delete itself
     * fails; each case prints its own message.
     */
    public static boolean deleteSingleFile(String filePath){
        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile())
        {
            if (file.delete())
            {
                System.out.println("删除单个文件" + filePath + "成功！");
                return true;
            }
            else
            {
                System.out.println("删除单个文件" + filePath + "失败！");
                return false;
            }
        }
        else
        {
            System.out.println("删除单个文件失败：" + filePath + "不存在！");
            return false;
        }
    }

    /**
     * A null path makes new File throw, which is caught, so the result is false instead of an
     * exception.
     */
    public static boolean fileExists(String path) {
        try {
            File f = new File(path);
            if (!f.exists())
                return false;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * True only for an existing directory; an existing regular file gives false.
     */
    public static boolean dirExists(String path) {
        File dir = new File(path);
        return dir.exists() && dir.isDirectory();
    }

    /**
     * Same as readTextFile, but only for names ending in "txt", with no dot required, so
     * "notes.txt" and "mytxt" are both read; anything else returns "".
     */
    public static String readTxtFile(File file) {
        String result = "";
        File urlFile = file;
        String encoding = "UTF-8";
        //只读取非目录且以txt结尾的文件
            if (!file.isDirectory() && file.getName().endsWith("txt")){
            String s_;
            try (InputStream in = new FileInputStream(urlFile)) {
                InputStreamReader isr = new InputStreamReader(in, encoding);
                BufferedReader bufferReader = new BufferedReader(isr);
                String str_line = "";
                // readLine strips "\n", "\r" or "\r\n" and each line is given "\n", so "a\r\nb"
                // comes back as "a\nb\n".
                while ((str_line = bufferReader.readLine()) != null) {
                    result = result + str_line + "\n";
                }
            } catch (java.io.FileNotFoundException e) {
                s_="The File doesn't not exist.";
                Log.d("TestFile", s_);
            } catch (IOException e) {
                s_=e.getMessage();
                Log.d("TestFile", s_);
            }
        }
        return result;
    }

    /**
     * Reads the file as UTF-8 text. It returns "" for a directory or a missing file, and the text
     * read so far when another I/O error occurs.
     */
    public static String readTextFile(File file) {
        String result = "";
        File urlFile = file;
        String encoding = "UTF-8";
        //只读取非目录的文件
        if (!file.isDirectory()) {
            String s_;
            try (InputStream in = new FileInputStream(urlFile)) {
                InputStreamReader isr = new InputStreamReader(in, encoding);
                BufferedReader bufferReader = new BufferedReader(isr);
                String str_line = "";
                while ((str_line = bufferReader.readLine()) != null) {
                    result = result + str_line + "\n";
                }
            } catch (java.io.FileNotFoundException e) {
                s_="The File doesn't not exist.";
                Log.d("TestFile", s_);
            } catch (IOException e) {
                s_ = e.getMessage();
                Log.d("TestFile", s_);
            }
        }
        return result;
    }
    /**
     * Returns the bare names of the entries, not full paths. It returns null when the path is
     * missing or is not a directory, since listFiles gives null then.
     */
    public static String[] listFileNames(String filePath) {
        File directory = new File(filePath);
        if (directory.exists() && directory.listFiles() != null) {
            File[] files = directory.listFiles();
            String[] fileNames = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                fileNames[i] = files[i].getName();
            }
            return fileNames;
        } else {
            return null;
        }
    }

    /**
     * Returns the text after the last dot. "photo.png" gives "png" and "archive.tar.gz" gives
     * "gz". A name with no dot gives lastIndexOf -1, so the whole name is returned, for example
     * "README".
     */
    public static String getFileExtension(String filePath) {
        File file = new File(filePath);
        String type = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        LogUtils.logString("type:", type, "FileOperations");
        return type;
    }
    /**
     * Ensures the folder chain exists, then creates folderPath+filename only if missing, leaving
     * existing content untouched. A creation failure is printed and the File object is still
     * returned.
     */
    public static File createFile(String folderPath,String filename) {
        makeDirs(folderPath);
        File file = null;
        try {
            file = new File(folderPath + filename);
            if(!file.exists()){
                file.createNewFile(); //文件不存在才创建
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
    /**
     * Loads the whole file into one array; files over Integer.MAX_VALUE bytes are rejected before
     * allocating.
     */
    public static byte[] readBytes(File file) throws IOException {
        long length = file.length();
        if (length > Integer.MAX_VALUE) {
            throw new IOException("File is too large to be read into a byte array");
        }

        byte[] data = new byte[(int) length];

        try (FileInputStream fis = new FileInputStream(file)) {
            // A single read call must fill the array; any shortfall is reported as an IOException
            // rather than retried.
            int bytesRead = fis.read(data, 0, data.length);
            if (bytesRead != length) {
                throw new IOException("Could not completely read file to byte array");
            }
        }

        return data;
    }

    /**
     * Replaces the file's contents with bytes, creating folders and file first if the combined
     * path is missing.
     */
    public static void writeBytes(String dir,String name, byte[] bytes) {
        if(!FileOperations.fileExists(dir+name)){

            Log.d("文件读写",dir);
            Log.d("文件读写",name);
            createFile(dir,name);
        }
        File file = new File(LogUtils.concat(dir, name));
        FileOutputStream fos = null;
        try {
            // FileOutputStream without append mode truncates, so any earlier content is replaced.
            fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Writes line_content starting at byte 0 of path+title. It does not truncate, so if the old
     * content was longer its tail remains after the new bytes.
     */
    public static void appendText(String path,String title,String line_content){
        //请在使用此函数前确保内部存储卡可用
        //从文件开头写入，不移动到文件末尾
        createFile(path,title);
        String pathh=path+title;
        String res=line_content;
        try {
            File f_=new File(pathh);
            if(!f_.exists()){
                Log.d("TestFile", "Create the file:" +pathh);
                f_.getParentFile().mkdirs();
                f_.createNewFile();
            }
            RandomAccessFile raf = new RandomAccessFile(f_, "rwd");
            raf.write(res.getBytes());
            raf.close();
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }

    }

}
