/*
 * Runs a command, reads all of its standard output in 1024-character chunks, and logs the text at
 * error level under tag "wss". An IOException is printed, not thrown, and the process is destroyed
 * in every case.
 */
package com.zenlador.es.student.common.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ExeCommand {

    //执行命令并把输出打印到日志
    public static void shellExec(String adbShell){
        String string = adbShell;
        Runtime runtime = Runtime.getRuntime();
        Process process = null;
        try {
            // Runtime.exec(String) splits the string on whitespace and starts the program
            // directly, with no shell, so pipes and quoting are not interpreted.
            process = runtime.exec(string);
            // Only standard output is read; standard error is never consumed.
            BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuffer shellInfo = new StringBuffer();
            char[] buffer = new char[1024];
            int readLen = -1;
            while ( (readLen = input.read(buffer)) != -1) {
                shellInfo.append(buffer, 0, readLen);
            }
            input.close();
            Log.e("wss",shellInfo.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                // Runs in finally, so the process is destroyed even when reading fails.
                process.destroy();
            }
        }
    }
}
