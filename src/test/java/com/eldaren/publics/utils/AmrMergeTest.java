/*
 * Merges three small files that each start with the 6-byte "#!AMR\n" header followed by
 * placeholder frame text. The expected bytes keep the first header and drop it from the two later
 * parts, joined in list order. A second merge onto the now existing target reports failure and
 * leaves the merged file unchanged.
 */
package com.eldaren.publics.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** AMR files merge in order with the later headers cut; an existing target is refused. */
public class AmrMergeTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void mergesWithLaterHeadersCutAndRefusesAnExistingTarget() throws Exception {
        List<String> parts = new ArrayList<>();
        for (String frames : new String[]{"one", "two", "three"}) {
            File part = dir.newFile(frames + ".amr");
            Files.write(part.toPath(), ("#!AMR\n" + frames).getBytes(StandardCharsets.US_ASCII));
            parts.add(part.getAbsolutePath());
        }
        // Not created yet, so the first merge may write it.
        File target = new File(dir.getRoot(), "merged.amr");

        AMRMergeUtil.Result result = AMRMergeUtil.merge(parts, target.getAbsolutePath(), AMRMergeUtil.SEEK_LENGTH_AMR_NB);
        assertTrue(result.isResult());
        assertEquals(target.getAbsolutePath(), result.getAbsolutePath());
        byte[] merged = "#!AMR\nonetwothree".getBytes(StandardCharsets.US_ASCII);
        assertArrayEquals(merged, Files.readAllBytes(target.toPath()));

        // Same inputs, but the target exists now.
        AMRMergeUtil.Result again = AMRMergeUtil.merge(parts, target.getAbsolutePath(), AMRMergeUtil.SEEK_LENGTH_AMR_NB);
        assertFalse(again.isResult());
        assertArrayEquals(merged, Files.readAllBytes(target.toPath()));
    }
}
