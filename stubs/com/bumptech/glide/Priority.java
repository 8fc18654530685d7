// Stand-in for Glide 4 (com.bumptech.glide.Priority): order of image loads.
package com.bumptech.glide;

public enum Priority {
    IMMEDIATE, HIGH, NORMAL, LOW
}
