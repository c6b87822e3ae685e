// Stand-in for the in-house framework's ORM: an entity that identifies itself in the object cache.
package swa.persistency.cache;

public interface ICacheObject {
	Integer getIdCacheObject();
}
