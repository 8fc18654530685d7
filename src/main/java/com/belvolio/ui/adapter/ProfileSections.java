package com.belvolio.ui.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Rows of the profile section list (ProfileSectionAdapter): a section shows the image of its
 * selected item under its title.
 */
public class ProfileSections {

    /** A section row, item type 1 of ProfileSectionAdapter. */
    public static class ProfileSection implements MultiItemEntity {
        private final String title;
        private final List<?> items;
        private final int selectedIndex;

        public ProfileSection(String title, List<?> items, int selectedIndex) {
            this.title = title;
            this.items = items;
            this.selectedIndex = selectedIndex;
        }

        @Override
        public int getItemType() {
            return 1;
        }

        public String getTitle() {
            return title;
        }

        /** The section's items, each a ProfileSectionItem. */
        public List<?> getItems() {
            return items;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        /** One choice of a section, shown by its image. */
        public static class ProfileSectionItem {
            private final String image;

            public ProfileSectionItem(String image) {
                this.image = image;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
