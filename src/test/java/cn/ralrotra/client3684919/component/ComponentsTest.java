/*
 * Checks two custom widgets inside a bare activity. XListView's footer asks its listener for more
 * rows until the list is marked as on its last page. MyRange's minus and plus buttons and its text
 * field keep the count between one and its maximum.
 */
package cn.ralrotra.client3684919.component;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void theFooterLoadsTheNextPageUntilTheLastOne() {
        XListView list = new XListView(activity);
        ArrayList<String> rows = new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        // A one-element array lets the lambda change the page count. The listener adds a row,
        // marks page 3 as the last one and ends the load.
        int[] pages = {1};
        list.setXListViewListener(() -> {
            pages[0]++;
            rows.add("row of page " + pages[0]);
            list.isLastPage = pages[0] == 3;
            adapter.notifyDataSetChanged();
            list.stopLoadMore();
        });
        // The footer is the adapter's last view, after the data rows.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        View hint = footer.findViewById(2131362753);
        footer.performClick();
        assertEquals(2, pages[0]);
        assertEquals(View.VISIBLE, hint.getVisibility());
        // The second click reaches page 3, so isLastPage is set and the hint hides; a third click
        // no longer calls the listener.
        footer.performClick();
        assertEquals(3, pages[0]);
        assertEquals(View.GONE, hint.getVisibility());
        footer.performClick();
        assertEquals(3, pages[0]);
    }

    @Test
    public void theRangeKeepsItsCountWithinOneAndTheMaximum() {
        MyRange range = new MyRange(activity);
        range.setMaxValue(3);
        int[] heard = new int[1];
        range.setOnValueChangeListener(value -> heard[0] = value);
        Button minus = (Button) range.getChildAt(0);
        EditText count = MyRange.getEditText(range);
        Button plus = (Button) range.getChildAt(2);
        // Minus at 1 stays at 1, five pluses stop at 3, and typing 9 into the field is also cut to
        // 3.
        minus.performClick();
        assertEquals(1, range.getCount());
        for (int i = 0; i < 5; i++)
            plus.performClick();
        assertEquals(3, range.getCount());
        assertEquals(3, heard[0]);
        minus.performClick();
        assertEquals(2, range.getCount());
        count.setText("9");
        assertEquals(3, range.getCount());
    }
}
