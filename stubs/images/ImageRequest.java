// Stand-in for Yandex Mobile Ads' image request.
package images;

public class ImageRequest {}
