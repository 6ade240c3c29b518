// Stands in for Play In-App Review's ReviewInfo.
package review;

public final class ReviewInfo {
    final String packageName;

    ReviewInfo(String packageName) {
        this.packageName = packageName;
    }
}
