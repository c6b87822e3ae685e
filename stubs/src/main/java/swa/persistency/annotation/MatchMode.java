// Stand-in for the in-house framework's ORM: how a string property becomes a search condition.
package swa.persistency.annotation;

public enum MatchMode {
	LIKE, EXACT, EXACT_V2
}
