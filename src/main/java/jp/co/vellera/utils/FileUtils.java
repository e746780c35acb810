/*
 * Groups app file and storage helpers. The first group measures the device's total internal
 * storage in bytes or gigabytes and compares it with a 6 GB threshold. The second serializes
 * objects into app-private files through TFCipher.blockCipher, and reads them back the same way.
 * The third reads and writes plain text files in a given directory. Every I/O helper catches its
 * exceptions, prints them and returns null or nothing, so callers must treat a null result as
 * failure.
 */
package jp.co.vellera.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;

import javax.crypto.Cipher;

public class FileUtils {
    /**
     * Compared against gigabytes computed with 1024-based units.
     */
    private static final int SMALL_INTERNAL_STORAGE_THRESHOLD_GB = 6;

    // //////////////
    // public method
    // //////////////

    public static void deleteFile(Context context, String fileName) {
        context.deleteFile(fileName);
    }

    private static void deleteFiles(Context context) {
        File filesDir = context.getFilesDir();
        filesDir.delete();
    }

    public static long getTotalBytesOfInternalStorage() {
        File dir = Environment.getDataDirectory();
        StatFs stat = new StatFs(dir.getPath());
        // Always goes through the API 18 getTotalBytes path. The pre-JBMR2 variant is not called
        // here.
        return getTotalBytesOfInternalStorageWithStatFs(stat);
    }

    /**
     * StatFs.getTotalBytes exists only from API level 18.
     */
    @TargetApi(18)
    public static long getTotalBytesOfInternalStorageWithStatFs(StatFs stat) {
        return stat.getTotalBytes();
    }

    public static long getTotalBytesOfInternalStorageWithStatFsPreJBMR2(
            StatFs stat) {
        // Both factors are widened to long before multiplying. With 4096-byte blocks and 4,000,000
        // blocks the product is 16,384,000,000, which would overflow an int.
        return ((long) stat.getBlockSize()) * ((long) stat.getBlockCount());
    }

    public static double getTotalGigaBytesOfInternalStorage() {
        // For example, 6,442,450,944 bytes divided by 1024 three times gives exactly 6.0.
        double totalGiga = getTotalBytesOfInternalStorage() / 1024.0 / 1024.0 / 1024.0;
        LogUtils.d("total GB of Internal Storage: " + totalGiga);
        return totalGiga;
    }

    public static boolean isLowMemoryDevice() {
        // Measures total internal storage, not RAM. A total of 5.9 GB returns true, and exactly
        // 6.0 GB returns false.
        return getTotalGigaBytesOfInternalStorage()
                < SMALL_INTERNAL_STORAGE_THRESHOLD_GB;
    }

    /**
     * Synchronized on the class together with saveSerializable, so a load never reads a file while
     * this class is half-way through writing it. The file's bytes are deciphered before
     * deserialization, and the caller must cast the result to the expected type.
     */
    public static synchronized Object loadSerializable(Context context,
                                                       String fileName) {
        Object object = null;
        try {
            FileInputStream fis = context.openFileInput(fileName);
            byte[] data = TFCipher.getBytes(fis);
            data = TFCipher.blockCipher(context, data, Cipher.DECRYPT_MODE);

            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            ObjectInputStream ois = new ObjectInputStream(bais);

            object = ois.readObject();

            ois.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * ファイルの読み込み
     */
    public static String readFromFile(String fileName, File directory) {
        // Appends '\n' after every line, including the last one. A file holding "a" with no
        // trailing newline therefore returns "a\n", and an empty file returns "". The platform
        // default charset is used.
        try {
            File file = new File(directory, fileName);
            FileInputStream inputStream = new FileInputStream(file);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String receiveString = "";
            while ((receiveString = bufferedReader.readLine()) != null) {
                stringBuilder.append(receiveString).append('\n');
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    public static synchronized void saveSerializable(Context context,
                                                     Object object, String fileName) {
        try {
            // Serializing into memory first lets the whole payload pass through
            // TFCipher.blockCipher in one piece.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            oos.close();

            byte[] data = TFCipher.blockCipher(context, baos.toByteArray(),
                    Cipher.ENCRYPT_MODE);
            // Opening the output truncates the file, so it is opened only once the bytes are
            // ready; a failure during serialization or encryption leaves the old file.
            FileOutputStream fos = context.openFileOutput(fileName,
                    Context.MODE_PRIVATE);
            fos.write(data);

            fos.close();
        } catch (Exception e) {
            // Any failure is only printed, so the caller cannot tell that nothing was saved.
            e.printStackTrace();
        }

    }

    /**
     * output 保存データ
     * fileName ファイル名
     */
    public static File writeToFile(String output, String fileName, File directory) {
        // Replaces any existing file, because FileOutputStream opens without append. It writes in
        // the platform default charset and returns null when an IOException occurs.
        try {
            File file = new File(directory, fileName);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);
            outputStreamWriter.write(output);
            outputStreamWriter.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
