/*
 * Holds a GIF search answer as nested levels: results, then each result's media list, then each
 * media's two formats, each of which holds only a URL. Nothing in these classes assigns the
 * fields, so any level the source left unset reads back as null.
 */
package com.lee.module_base.api.bean;

import java.util.List;

/**
 * The answer of the GIF search: each result with its media formats (a small and a full GIF).
 */
public class SearchGiftBean {
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private List<MediaBean> media;

        public List<MediaBean> getMedia() {
            return media;
        }

        public static class MediaBean {
            /**
             * Either format is null when the answer lacks it, so its getUrl cannot be reached
             * without a check.
             */
            private NanogifBean nanogif;
            private GifBean gif;

            public NanogifBean getNanogif() {
                return nanogif;
            }

            public GifBean getGif() {
                return gif;
            }

            public static class NanogifBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }

            public static class GifBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
