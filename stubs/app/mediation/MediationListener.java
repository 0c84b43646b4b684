// Stand-in for a Google Mobile Ads SDK internal (renamed package), called members only.
package app.mediation;

public interface MediationListener {
}
