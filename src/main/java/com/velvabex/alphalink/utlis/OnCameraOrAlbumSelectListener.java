/*
 * Callback with one method per choice, camera or album, for a caller offering both.
 */
package com.velvabex.alphalink.utlis;

public interface OnCameraOrAlbumSelectListener {

    public void OnSelectCamera();

    public void OnSelectAlbum();

}
