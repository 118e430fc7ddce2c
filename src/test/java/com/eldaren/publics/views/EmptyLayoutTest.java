/*
 * Inflates the list layout and checks the EmptyLayout around it, which starts with the list as its
 * only child. showHint takes the list out, leaving it with no parent, and shows a hint whose
 * textHint carries the given text and a top drawable. hideHint puts the list back as the single
 * child.
 */
package com.eldaren.publics.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.eldaren.publics.configs.EmptyConfig;
import com.talsarix.mediaprojection.R;
import com.talsarix.mediaprojection.databinding.RecyclerLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lists' EmptyLayout swaps the list for the hint and back. */
@RunWith(RobolectricTestRunner.class)
public class EmptyLayoutTest {

    @Test
    public void swapsToTheHintAndBack() {
        RecyclerLayoutBinding binding = RecyclerLayoutBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        EmptyLayout empty = binding.mEmptyLayout;
        assertEquals(binding.mListView, empty.getChildAt(0));

        empty.showHint(EmptyConfig.createNewInstance("暂无截图", R.mipmap.data_empty));
        assertEquals(1, empty.getChildCount());
        assertNull(binding.mListView.getParent());
        TextView hint = empty.findViewById(R.id.textHint);
        assertEquals("暂无截图", hint.getText().toString());
        // Index 1 of the compound drawables is the top one.
        assertNotNull(hint.getCompoundDrawables()[1]);

        empty.hideHint();
        assertEquals(1, empty.getChildCount());
        assertEquals(binding.mListView, empty.getChildAt(0));
    }
}
