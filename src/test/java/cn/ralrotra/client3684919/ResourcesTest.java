/*
 * Checks that the fixed numeric ids used in code match the generated R constants and resolve
 * together. The layout id equals xlistview_footer in both R classes. Inflating that layout gives a
 * TextView under the fixed view id, whose text is the string under the fixed string id.
 */
package cn.ralrotra.client3684919;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void numericIdsFromTheCodeNameThePinnedResources() {
        assertEquals(2130903244, R.layout.xlistview_footer);
        assertEquals(unnamed.R.layout.xlistview_footer, R.layout.xlistview_footer);
        Context context = RuntimeEnvironment.getApplication();
        View footer = LayoutInflater.from(context).inflate(2130903244, null);
        TextView hint = (TextView) footer.findViewById(2131362753);
        assertNotNull(hint);
        assertEquals(context.getString(2131165687), hint.getText().toString());
    }
}
