package com.lanbetec.albums.photomanager.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import com.lanbetec.albums.photomanager.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Screens' bindings inflate their layouts from res and reach their views, by name and by the
 * numbers the code writes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsTest {
    @Test
    fun bindingsFindTheirViews() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

        val home = ActivityHomeBinding.inflate(inflater)
        assertSame(home.viewPager, home.root.findViewById<View>(R.id.viewPager))

        // layout and views given by number in the binding class
        val columns = DialogSetColumnBinding.inflate(inflater)
        assertEquals(2131362256, columns.imageViewFour.id)

        // a data binding, made through the app's mapper and kept on its root
        val question = ActivitySecurityQuestionBinding.inflate(inflater)
        assertSame(question, DataBindingUtil.getBinding(question.root))
        assertSame(question.questionLayout, question.questionSpinner.parent)
    }
}
