package com.belvolio.ui.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Rows of the profile section list (ProfileSectionAdapter, the medal wear popup's slots): a section
 * shows the image of its selected item under its title. A worn medal (MedalAdapter.MedalEntity) is
 * one: its name the title, its levels the items, the level reached the one selected.
 */
public class ProfileSections {

    /** A section row, item type 1 of ProfileSectionAdapter. */
    public interface ProfileSection extends MultiItemEntity {

        String getName();

        List<?> getLevels();

        int getLevelIndex();

        default String getTitle() {
            return getName();
        }

        /** The section's items, each a ProfileSectionItem. */
        default List<?> getItems() {
            return getLevels();
        }

        default int getSelectedIndex() {
            return getLevelIndex();
        }

        /** One choice of a section, shown by its image. */
        interface ProfileSectionItem {
            String getImage();
        }
    }
}
