package leaf.xlog.model;

import leaf.xlog.node.Field;

import org.priralor.serial.DefaultSupport;

/**
 * An implementation of record node
 */

public final class Record extends Document {

    /**
     * Kept alongside the child list so that setSent and setRcvd each replace a single attached
     * node.
     */
    private Sent sent;
    private Rcvd rcvd;

    /**
     * Creates a RecordNode.
     * <p>
     * All fields of such record node are not set.
     */
    public Record() {
        super(DefaultSupport.RECORD);
    }

    /**
     * Adds a SentNode to the record
     *
     * @param sent the SentNode to be added to the record
     */
    final public void setSent(Sent sent) {
        // Detaching happens before reassignment because removeChild needs the previous reference.
        removeChild(this.sent);
        addChild(this.sent = sent);
    }

    /**
     * Adds a RcvdNode to the record
     *
     * @param rcvd the RcvdNode to be added to the record
     */
    final public void setRcvd(Rcvd rcvd) {
        // Same replace order as setSent.
        removeChild(this.rcvd);
        addChild(this.rcvd = rcvd);
    }

    /**
     * Obtains the SentNode in the record
     *
     * @return the SentNode in the record
     */
    final public Sent getSent() {
        return sent;
    }

    /**
     * Obtains the RcvdNode in the record
     *
     * @return the RcvdNode in the record
     */
    final public Rcvd getRcvd() {
        return rcvd;
    }

    /**
     * Obtains a field taken from the SentNode in the record, its type
     * being specified by {@code type}.
     * <p>
     * This method is equivalent to:
     * <p>{@code this.getSent().getField(type)} if {@link #getSent()} is not
     * <code>null</code>, or {@code null} otherwise
     *
     * @param <F>  Type of the field to be taken
     * @param type Type of the field to be taken
     * @return the field taken, or {@code null} if the SentNode does not
     * exist
     */
    final public <F extends Field<?>> F getSentField(Class<F> type) {
        // Sent is a RecursiveNode, so a field that Sent lacks is taken from this record or an
        // ancestor.
        return sent != null ? sent.getField(type) : null;
    }

    /**
     * Obtains a field taken from the RcvdNode in the record, its type
     * being specified by {@code type}.
     * <p>
     * This method is equivalent to:
     * <p>{@code this.getRcvd().getField(type)} if {@link #getRcvd()} is not
     * <code>null</code>, or {@code null} otherwise
     *
     * @param <F>  Type of the field to be taken
     * @param type Type of the field to be taken
     * @return the field taken, or {@code null} if the RcvdNode does not
     * exist
     */
    final public <F extends Field<?>> F getRcvdField(Class<F> type) {
        // As with getSentField, a field that Rcvd lacks is taken from higher in the tree.
        return rcvd != null ? rcvd.getField(type) : null;
    }

    /**
     * Obtains the value of a field taken from the SentNode in the
     * record, its type being specified by {@code type}.
     * <p>
     * This method is equivalent to:
     * <p>{@code this.getSent().getFieldValue(type)} if {@link #getSent()} is
     * not <code>null</code>, or {@code null} otherwise
     *
     * @param <F>  Type of the field to be taken
     * @param <V>  Value type of the field
     * @param type Type of the field to be taken
     * @return the value of the field taken, or {@code null} if the
     * SentNode does not exist
     */
    final public <F extends Field<V>, V> V getSentFieldValue(Class<F> type) {
        // Uses the same lookup as getSentField, so the value of an inherited field may be
        // returned.
        return sent != null ? sent.getFieldValue(type) : null;
    }

    /**
     * Obtains the value of a field taken from the RcvdNode in the
     * record, its type being specified by {@code type}.
     * <p>
     * This method is equivalent to:
     * <p>{@code this.getRcvd().getFieldValue(type)} if {@link #getRcvd()} is
     * not <code>null</code>, or {@code null} otherwise
     *
     * @param <F>  Type of the field to be taken
     * @param <V>  Value type of the field
     * @param type Type of the field to be taken
     * @return the value of the field taken, or {@code null} if the
     * RcvdNode does not exist
     */
    final public <F extends Field<V>, V> V getRcvdFieldValue(Class<F> type) {
        return rcvd != null ? rcvd.getFieldValue(type) : null;
    }

    /**
     * Adds a field to the SentNode in the record. If the SentNode
     * has not existed, this method creates one for adding {@code value}.
     * It is equivalent to
     * <p>
     * {@code if(this.getSent() == null)}
     * {@code    this.setSent(new Sent());
     * this.getSent().setField(type, value);}
     *
     * @param <F>   Type of {@code value}
     * @param <V>   Value type of {@code value}
     * @param type  Type of {@code value}
     * @param value the field to be added
     * @see leaf.xlog.node.ElementNode#setField(Class, Field)
     */
    final public <F extends Field<V>, V> void setSentField(Class<F> type, F value) {
        // Sent is created on demand, so this always leaves a Sent attached. A null value removes
        // the field but keeps the Sent.
        if (sent == null)
            setSent(new Sent());
        sent.setField(type, value);
    }

    /**
     * Adds a field to the RcvdNode in the record. If the RcvdNode
     * has not existed, this method creates one for adding {@code value}.
     * It is equivalent to
     * <p>
     * {@code if(this.getRcvd() == null)}
     * {@code    this.setRcvd(new Rcvd());
     * this.getRcvd().setField(type, value);}
     *
     * @param <F>   Type of {@code value}
     * @param <V>   Value type of {@code value}
     * @param type  Type of {@code value}
     * @param value the field to be added
     * @see leaf.xlog.node.ElementNode#setField(Class, Field)
     */
    final public <F extends Field<V>, V> void setRcvdField(Class<F> type, F value) {
        // Same on-demand creation as setSentField.
        if (rcvd == null)
            setRcvd(new Rcvd());
        rcvd.setField(type, value);
    }
}
