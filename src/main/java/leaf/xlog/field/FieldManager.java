/*
 * Finds FieldFactory providers through ServiceLoader and hands out one FieldCache per field name.
 * Each cache is created lazily from the factory whose name matches. Every factory lookup walks the
 * loader again, and ServiceLoader reuses the providers it created on earlier passes.
 */
package leaf.xlog.field;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ServiceLoader;

import javax.xml.namespace.QName;

import leaf.xlog.node.Field;

public final class FieldManager {

	private final ServiceLoader<FieldFactory> loader;

	private final HashMap<QName,FieldCache<Field<?>>> caches;

	public FieldManager() {
		this(FieldManager.class.getClassLoader());
	}

	public FieldManager(ClassLoader cl) {
		this.loader = ServiceLoader.load(FieldFactory.class, cl);
		this.caches = new HashMap<QName,FieldCache<Field<?>>>();
	}

	public List<FieldFactory> getSupportedFactories() {
		List<FieldFactory> list = new ArrayList<FieldFactory>();
		for (FieldFactory factory : loader)
			list.add(factory);
		return Collections.unmodifiableList(list);
	}

	/**
	 * A linear scan by QName equality; if two factories share a name, the one the loader yields
	 * first wins.
	 */
	public FieldFactory getFactory(QName name) throws FieldException {
		for (FieldFactory factory : loader)
			if (factory.getFieldName().equals(name))
				return factory;
		throw new FieldException("field '" + name
				+ "' is not supported");
	}

	public FieldCache<Field<?>> getCache(QName name) throws FieldException {
		FieldCache<Field<?>> cache = caches.get(name);
		if (cache != null)
			return cache;
		// getFactory throws before put runs, so an unsupported name is never cached and is looked
		// up again on each call.
		caches.put(name, cache = new FieldCache<Field<?>>(
				getFactory(name)));
		return cache;
	}
}
