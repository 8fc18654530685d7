// Stand-in for Glide 4 (com.bumptech.glide.request.transition.Transition): how a loaded
// resource is shown; the stand-in shows it at once.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
