package com.lee.module_base.api.bean.family;

/**
 * Posted to refresh the gift list of a feed.
 */
public class EFeedGiftRefreshBean {
}
