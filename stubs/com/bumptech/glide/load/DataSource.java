// Stand-in for Glide 4 (com.bumptech.glide.load.DataSource): where a loaded image came from.
package com.bumptech.glide.load;

public enum DataSource {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
