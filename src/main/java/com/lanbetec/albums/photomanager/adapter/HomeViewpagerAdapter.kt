/*
 * Supplies the two pages of a ViewPager2 home screen: photos at position 0 and folders at position
 * 1.
 */
package com.lanbetec.albums.photomanager.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanbetec.albums.photomanager.fragment.FolderFragment
import com.lanbetec.albums.photomanager.fragment.PhotoFragment

class HomeViewpagerAdapter(supportFragmentManager: FragmentActivity) :
    FragmentStateAdapter(supportFragmentManager) {

    override fun createFragment(position: Int): Fragment {
        return when(position){
            0 -> PhotoFragment()
            1 -> FolderFragment()
            else -> {
                PhotoFragment()
            }
        }
    }

    override fun getItemCount(): Int {
        return 2
    }
}
