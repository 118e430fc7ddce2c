/*
 * Joins audio files end to end into a new file, copying the first file whole and skipping a fixed
 * number of header bytes in each later one, and reports the outcome in a serializable Result.
 * merge copies the sources in list order through one reusable 4 KB buffer and closes every file it
 * opens. An existing target gives a failed Result with a message, while I/O errors are thrown to
 * the caller.
 */
package com.eldaren.publics.utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.List;

/**
 * <p/>
 * 合并规则：
 * 把所有子串拼接起来的时候，只需要把后面的串去掉文件头后的内容顺次拼接到前一个串的末尾就可以了。
 * <p/>
 * AMR文件头魔术字(AMR-NB)： 0x23 21 41 4D 52 0A
 */

public class AMRMergeUtil {

    /**
     * AMR_NB需要截掉的头长度
     */
    public static final int SEEK_LENGTH_AMR_NB = 6;
    /**
     * 读取文件时所用byte[]数组大小
     */
    private static final int BUFF_BYTE_ARRAY_LENGTH = 4 * 1024;
    /**
     * AMR_WB需要截掉的头长度
     */
    public static final int SEEK_LENGTH_AMR_WB = 9;

    /**
     * 合并AMR文件 (把所有的AMR文件按照顺序拼接到目标文件中)
     *
     * @param filePathList 要合并的文件绝对路径
     * @param absolutePath 合并到哪个目标文件
     * @param seekLength   去头长度，区分AMR_NB (6) 和 AMR_WB (9)
     * @return Result
     * @throws IOException
     */
    public static Result merge(List<String> filePathList, String absolutePath, int seekLength) throws IOException {
        Result result = new Result();
        //合并后的目标文件
        File targetFile = new File(absolutePath);
        // createNewFile returns false when the path already exists, so an existing file is never
        // overwritten or appended to.
        if (!targetFile.createNewFile()) {
            result.setResult(false);
            result.setMessage("创建保存目标文件失败");
            return result;
        }

        RandomAccessFile targetRAfile = new RandomAccessFile(targetFile, "rw");
        // Both files are closed even when a read or write fails midway.
        try {
            // An empty list reads no source and returns success for a zero-length target.
            int size = filePathList.size();//获取需要合并的文件的数量
            //对数组的每个文件进行操作
            RandomAccessFile fileRAfile;
            byte[] buffer = new byte[BUFF_BYTE_ARRAY_LENGTH];
            for (int i = 0; i < size; i++) {
                // If a path cannot be opened, the exception leaves the loop and the target keeps
                // the sources copied so far; the target is closed but not deleted.
                fileRAfile = new RandomAccessFile(filePathList.get(i), "r");
                try {
                    //第一个文件时不读去头，其他文件都要读去头部分
                    if (i != 0) {//非第一个文件
                        // E.g. seekLength 6 with sources of 106, 206 and 306 bytes makes a
                        // 606-byte target (106 + 200 + 300). A source no longer than the header
                        // adds nothing, because read then returns -1.
                        fileRAfile.seek(seekLength);  //跳过头部分
                    }
                    //写入到新文件
                    int count = 0;
                    while ((count = fileRAfile.read(buffer)) != -1) {
                        // Only count bytes are copied, since the last read of a file usually fills
                        // the buffer only partly.
                        targetRAfile.write(buffer, 0, count);
                    }
                } finally {
                    fileRAfile.close();
                }
            }
        } finally {
            targetRAfile.close();
        }
        result.setResult(true);
        result.setAbsolutePath(targetFile.getAbsolutePath());
        return result;
    }

    /**
     * On success message stays null, and on failure absolutePath stays null.
     */
    public static class Result implements Serializable {

        private static final long serialVersionUID = 1L;

        private boolean result;
        private String absolutePath;
        private String message;
        private int duration;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public String getAbsolutePath() {
            return absolutePath;
        }

        public void setAbsolutePath(String absolutePath) {
            this.absolutePath = absolutePath;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "result=" + result +
                    ", absolutePath='" + absolutePath + '\'' +
                    ", message='" + message + '\'' +
                    ", duration=" + duration +
                    '}';
        }
    }
}
