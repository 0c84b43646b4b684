// Stand-in for Yandex Mobile Ads' image target.
package views;

public interface ImageTarget {}
