package com.caldador.eg.Utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextUtilsTest
{
    @Test
    public void replacesEachTokenByItsPair()
    {
        assertEquals("1 2", TextUtils.replace("a b", Arrays.asList("a", "b"), Arrays.asList("1", "2")));
    }
}
