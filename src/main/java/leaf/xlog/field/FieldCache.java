package leaf.xlog.field;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import leaf.xlog.node.ElementNode;
import leaf.xlog.node.Field;

/**
 * An implementation of memory buffer for effecting use of {@link Field}
 * instances.
 * 
 * @param <F>
 *        The type of the {@link Field}
 */
final public class FieldCache<F extends Field<?>> {

	/**
	 * The memory buffer
	 */
	private final Map<String, F> cache = new HashMap<String, F>();

	/**
	 * The {@link FieldFactory} associating to the {@code cache}
	 */
	private final FieldFactory factory;

	/**
	 * Creates a {@link FieldCache}
	 * 
	 * @param factory
	 *        The {@link FieldFactory} associating to the memory buffer
	 */
	public FieldCache(FieldFactory factory) {
		this.factory = factory;
	}

	/**
	 * Returns the {@link QName} of the {@link Field} which
	 * the {@link FieldFactory} associating to the memory buffer supports
	 * 
	 * @return the {@link QName} of the supported {@link Field}
	 */
	final public QName getFieldName() {
		return factory.getFieldName();
	}

	/**
	 * Returns the {@link Class} of the {@link Field} which
	 * the {@link FieldFactory} associating to the memory buffer supports
	 * 
	 * @return the {@link Class} of the supported {@link Field}
	 */
	@SuppressWarnings("unchecked")
	final public Class<F> getFieldClass() {
		// The cast is unchecked, so a factory class that does not match F fails only later, where
		// the field is used as F.
		return (Class<F>) factory.getFieldClass();
	}

	/**
	 * Obtains a {@link Field} from the memory buffer or the
	 * {@link FieldFactory} associating to the memory buffer, using
	 * {@code value} for identifying the {@link Field}. The result field can
	 * be casted to {@code Field<Value>}, where the {@code Value} is the
	 * value type of the supported field.
	 * 
	 * @param value
	 *        a string representing the value of the field
	 * @return a {@link Field} with the specified value
	 * @throws Exception
	 *         if the given parameter is not recognized by the
	 *         {@link FieldFactory} associating to the cache
	 * @see #getFieldClass()
	 * @see FieldFactory#createField(String)
	 */
	public F get(String value) throws Exception {
		// Each distinct string maps to one shared field instance, so repeated values reuse the
		// first one created. The map has no size bound and lives as long as this cache.
		if (cache.containsKey(value))
			return cache.get(value);
		// If createField throws, nothing is cached and the next call with the same string tries
		// the factory again.
		F field = (F) factory.createField(value);
		cache.put(value, field);
		return field;
	}

	/**
	 * Obtains a {@link Field} from the memory buffer or the
	 * {@link FieldFactory} associating to the memory buffer, using
	 * {@code value} for identifying the {@link Field}, then add the
	 * field to the given {@code node}.
	 * <p>
	 * This method is equivalent to
	 * {@link ElementNode#setField(Class, Field)}.
	 * 
	 * @param node
	 *        a {@link ElementNode}
	 * @param value
	 *        the parameter representing the value of a field
	 * @throws Exception
	 *         if the given parameter is not recognized by the
	 *         {@link FieldFactory} associating to the cache
	 * @see #getFieldClass()
	 * @see FieldFactory#createField(String)
	 */
	public void set(ElementNode node, Object value) throws Exception {
		// setField is invoked by reflection, so any exception it throws arrives wrapped in
		// InvocationTargetException. A null value fails on toString before any lookup.
		ElementNode.class.getMethod("setField", Class.class, Field.class)
				.invoke(node, getFieldClass(), get(value.toString()));
	}
}
