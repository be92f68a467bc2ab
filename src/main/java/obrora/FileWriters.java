/*
 * Writes a string to a file after FileUtils makes sure the file exists. writeFile returns false
 * for a null file or content, a failed creation, or an IOException while writing, and returns true
 * once the text has been written. writeFileByPath resolves a path and delegates to writeFile.
 */
package obrora;

import android.util.Log;

import com.blankj.utilcode.util.FileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public abstract class FileWriters {
   public static boolean writeFile(File file, String content, boolean append) {
      if(file != null && content != null) {
         if(!FileUtils.createOrExistsFile(file)) {
            Log.e("FileIOUtils", "create file <" + file + "> failed.");
            return false;
         }
         BufferedWriter writer = null;
         try {
            // append true adds to the end of existing content and false truncates it; FileWriter
            // encodes with the platform default charset.
            writer = new BufferedWriter(new FileWriter(file, append));
            writer.write(content);
            // The finally block still runs after this return, and its close flushes the buffered
            // text to the file.
            return true;
         } catch (IOException e) {
            e.printStackTrace();
            return false;
         } finally {
            if (writer != null) {
               try {
                  writer.close();
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
         }
      } else {
         return false;
      }
   }

   public static boolean writeFileByPath(String filePath, String content, boolean append) {
      // If the path lookup returns null, writeFile takes its null branch and returns false.
      return writeFile(FileUtils.getFileByPath(filePath), content, append);
   }
}
