/*
 * Shows medals as a name plus an image, and defines MedalEntity, the view model shared by the
 * medal adapters. An entity is built from static medal data in ItemCache in one of two ways.
 * fromMedalBean adds a user's level and marks the entity as detailed. fromMedalItemBean leaves the
 * level at 0 and hasDetail false. Text fields are maps keyed by language and are read with
 * UserManager's current language. convert shows the current level's image for detailed entities
 * and the base image otherwise, and MedalComparator orders entities by their static sort value.
 */
package com.belvolio.adapter2;

import android.util.Log;
import android.widget.ImageView;

import com.belvolio.R;
import com.belvolio.cache.ItemCache;
import com.belvolio.ui.adapter.ProfileSections.ProfileSection;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lee.module_base.api.bean.staticbean.MedalItemBean;
import com.lee.module_base.api.bean.user.MedalBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.lee.module_base.utils.ImageUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 勋章adapter
 */
public class MedalAdapter extends BaseQuickAdapter<MedalAdapter.MedalEntity, BaseViewHolder> {

    public MedalAdapter(int layoutResId, List<MedalEntity> data) {
        super(layoutResId, data);
    }


    /**
     * For a detailed entity the image comes from the level at getLevelIndex, so the levels list
     * must have an entry at that index; levels 0 and 1 both read the first entry.
     */
    @Override
    protected void convert(BaseViewHolder helper, MedalEntity item) {
        helper.setText(R.id.tv_medal_name, item.getName());
        if (item.hasDetail) {
            int levelIndex = item.getLevelIndex();
            List<MedalEntity.MedalLevel> levels = item.getLevels();
            Log.i("mydata", "level:" + levelIndex);
            MedalEntity.MedalLevel medalLevel = levels.get(levelIndex);
            ImageView imageView = helper.getView(R.id.medal_iv);
            String headPath = UrlManager.getRealHeadPath(medalLevel.image);
            ImageUtil.displayStaticImage(mContext, imageView, headPath, 0);
        } else {
            // Entities without detail, such as those built by fromMedalItemBean, show the medal's
            // own imageUrl.
            ImageView imageView = helper.getView(R.id.medal_iv);
            String headPath = UrlManager.getRealHeadPath(item.imageUrl);
            ImageUtil.displayStaticImage(mContext, imageView, headPath, 0);
        }
    }


    /**
     * Sorts ascending by sort value: comparing sort 2 with sort 5 returns -3, so the first medal
     * comes first. Equal sort values compare as 0.
     */
    public static class MedalComparator implements Comparator<MedalEntity> {
        @Override
        public int compare(MedalEntity medal1, MedalEntity medal2) {
            return medal1.sort - medal2.sort;
        }
    }


    public static class MedalEntity implements Cloneable, MultiItemEntity, ProfileSection {
        /**
         * An empty prototype that fromMedalItemBean clones, so each result starts with default
         * field values.
         */
        public static final MedalEntity template = new MedalEntity();
        /**
         * Maps from language code to text. names, descriptions, progressTexts and prizes are all
         * read with the language from UserManager.
         */
        private Map<String, String> names;
        private Map<String, String> descriptions;
        private long medalId;
        private int sort;
        public String imageUrl;
        private Map<String, String> progressTexts;
        private Map<String, String> prizes;
        /**
         * One entry per level in the static data, in the same order; it is never null after either
         * factory.
         */
        private List<MedalLevel> levels;
        /**
         * Set to true only by fromMedalBean; convert uses it to choose between the level image and
         * imageUrl.
         */
        public boolean hasDetail;
        /**
         * The level from the user's medal data. It counts from 1, and 0 also maps to the first
         * level in getLevelIndex.
         */
        private int level;

        /**
         * Image and resource paths of one level, copied field by field from the static level data
         * by both factories.
         */
        public static class MedalLevel implements Cloneable, ProfileSection.ProfileSectionItem {
            private String image;
            private String resource;

            public String getResource() {
                return resource;
            }

            public String getImage() {
                return image;
            }

        }

        /**
         * Returns "" when there is no map or the current language is not a key. A key that is
         * present with a null value returns null.
         */
        public String getDescription() {
            if (descriptions == null) {
                return "";
            }
            Map<String, String> key = descriptions;
            String language = UserManager.getInstance().getLanguage();
            return key.containsKey(language) ? key.get(language) : "";
        }

        public long getMedalId() {
            return medalId;
        }

        public List<MedalLevel> getLevels() {
            return levels;
        }

        /**
         * Turns the level into a list index: level 3 gives 2, level 1 gives 0, and level 0 also
         * gives 0 rather than -1.
         */
        public int getLevelIndex() {
            if (level == 0)
                return 0;
            return level - 1;
        }

        /**
         * Equality and hashCode depend only on medalId, so two entities for the same medal at
         * different levels are equal and collapse into one in a set or map key.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null && MedalEntity.class == obj.getClass()) {
                return this.medalId == ((MedalEntity) obj).medalId;
            }
            return false;
        }

        public String getName() {
            if (names == null) {
                return "";
            }
            Map<String, String> key = names;
            String language = UserManager.getInstance().getLanguage();
            return key.containsKey(language) ? key.get(language) : "";
        }

        public String getPrize() {
            if (prizes == null) {
                return "";
            }
            Map<String, String> key = prizes;
            String language = UserManager.getInstance().getLanguage();
            return key.containsKey(language) ? key.get(language) : "";
        }

        public String getProgress() {
            if (progressTexts == null) {
                return "";
            }
            Map<String, String> key = progressTexts;
            String language = UserManager.getInstance().getLanguage();
            return key.containsKey(language) ? key.get(language) : "";
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.medalId);
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * Returns null when bean is null or ItemCache has no medal item for the bean's goods id.
         * On success, medalId comes from the cached item and level comes from the bean.
         */
        public static MedalEntity fromMedalBean(MedalBean bean) {
            if (bean == null) {
                return null;
            }
            MedalEntity entity = new MedalEntity();
            MedalItemBean medalItemBean = ItemCache.getMedalItem(bean.getGoodsId());
            if (medalItemBean != null) {
                entity.descriptions = medalItemBean.getDesc();
                entity.medalId = medalItemBean.getId();
                entity.imageUrl = medalItemBean.getImage();
                entity.hasDetail = true;
                List<MedalItemBean.LeveBean> levels = medalItemBean.getLeve();
                List<MedalLevel> entityLevels = new ArrayList<>();
                if (levels != null) {
                    for (MedalItemBean.LeveBean bl : levels) {
                        MedalLevel medalLevel = new MedalLevel();
                        medalLevel.image = bl.getImage();
                        medalLevel.resource = bl.getResource();
                        entityLevels.add(medalLevel);
                    }
                }
                entity.levels = entityLevels;
                entity.names = medalItemBean.getName();
                entity.level = bean.getLevel();
                entity.prizes = medalItemBean.getPrize();
                entity.progressTexts = medalItemBean.getProgress();
                entity.sort = medalItemBean.getSort();
                return entity;
            }
            return null;
        }

        /**
         * Carries only the id, narrowed from long to int, and the level; the text maps and level
         * images are not carried.
         */
        public MedalBean toMedalBean() {
            MedalBean medalBean = new MedalBean();
            medalBean.setGoodsId((int) medalId);
            medalBean.setLevel(level);
            return medalBean;
        }

        /**
         * Starts from a clone of the empty template, and a null argument returns that blank entity
         * rather than null. level stays 0 and hasDetail stays false. Because MedalEntity
         * implements Cloneable, the clone does not throw.
         */
        public static MedalEntity fromMedalItemBean(MedalItemBean medalItemBean) {
            try {
                MedalEntity medalEntity = (MedalEntity) template.clone();
                if (medalItemBean == null) {
                    return medalEntity;
                }
                medalEntity.names = medalItemBean.getName();
                medalEntity.sort = medalItemBean.getSort();
                medalEntity.descriptions = medalItemBean.getDesc();
                medalEntity.progressTexts = medalItemBean.getProgress();
                medalEntity.prizes = medalItemBean.getPrize();
                medalEntity.medalId = medalItemBean.getId();
                medalEntity.imageUrl = medalItemBean.getImage();
                List<MedalItemBean.LeveBean> levels = medalItemBean.getLeve();
                List<MedalLevel> entityLevels = new ArrayList<>();
                if (levels != null) {
                    for (MedalItemBean.LeveBean bl : levels) {
                        MedalLevel medalLevel = new MedalLevel();
                        medalLevel.image = bl.getImage();
                        medalLevel.resource = bl.getResource();
                        entityLevels.add(medalLevel);
                    }
                }
                medalEntity.levels = entityLevels;
                return medalEntity;
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Every MedalEntity reports the same item type, 1.
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }

}
