/*
 * Serves two roles: a growable list of bits and an Rx source for collection transactions. In kind
 * 3 each link holds 64 bits in one long, and an index n of 64 or more is forwarded to next as
 * n-64. Insert and remove shift bits across link boundaries the way an array shifts elements. In
 * the other kinds, next holds a CollectionEntity and bits holds a time. For those kinds, subscribe
 * runs a TaskRunnable inside a database transaction.
 */
package app.collection;

import com.pelvalin.notefairy.MyApplication;

import io.reactivex.rxjava3.core.ObservableEmitter;
import entity.CollectionEntity;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import app.tasks.TaskRunnable;

/**
 * Kind 3 is a bit set made of a chain of 64-bit words, where bits from 64 on live in the next link.
 * The other kinds hold a collection and a time and run a database task.
 */
public final class LongBitSet implements ObservableOnSubscribe {

    public final int kind;
    public Object next;
    public long bits;

    /**
     * Links created by ensureNext use this constructor, so every chained link is kind 3 with all
     * bits clear.
     */
    public LongBitSet(){

        kind = 3;
        bits = 0L;

    }

    public LongBitSet(CollectionEntity collection, long time, int kind) {
        this.kind = kind;
        next = collection;
        this.bits = time;
    }

    public final void ensureNext() {
        if (this.next == null) {
            this.next = new LongBitSet();
        }

    }

    /**
     * Example: setBit(70) creates the next link if absent and sets bit 6 there.
     */
    public final void setBit(int index) {
        if (index >= 64) {
            this.ensureNext();
            ((LongBitSet) this.next).setBit(index - 64);
        } else {
            this.bits |= 1L << index;
        }

    }

    /**
     * Unlike setBit, a missing next link is not created, because every bit in it would already
     * read as clear.
     */
    public final void clearBit(int index) {
        if (index >= 64) {
            LongBitSet nextSet = (LongBitSet) this.next;
            if (nextSet != null) {
                nextSet.clearBit(index - 64);
            }
        } else {
            this.bits &= ~(1L << index);
        }

    }

    /**
     * Reading an index of 64 or more creates empty links through ensureNext, so reads can lengthen
     * the chain.
     */
    public final boolean getBit(int index) {
        if (index >= 64) {
            this.ensureNext();
            return ((LongBitSet) this.next).getBit(index - 64);
        } else {
            return (this.bits & 1L << index) != 0L;
        }
    }

    public final void clearAll() {
        this.bits = 0L;
        LongBitSet nextSet = (LongBitSet) this.next;
        if (nextSet != null) {
            nextSet.clearAll();
        }

    }

    /**
     * Counts the set bits below index across the chain. Example: with bits 0b1011 and index 2, the
     * mask (1<<2)-1 = 0b11 keeps two bits, so the result is 2. With no next link and an index of
     * 64 or more, every bit of this word is counted.
     */
    public final int countBitsBelow(int index) {
        LongBitSet nextSet = (LongBitSet) this.next;

        if (nextSet == null) {
            if (index >= 64) {
                return Long.bitCount(this.bits);
            }
        } else if (index >= 64) {
            int nextCount = nextSet.countBitsBelow(index - 64);
            return Long.bitCount(this.bits) + nextCount;
        }

        return Long.bitCount(this.bits & (1L << index) - 1L);
    }

    public final boolean removeBit(int index) {
        if (index >= 64) {
            this.ensureNext();
            return ((LongBitSet) this.next).removeBit(index - 64);
        } else {
            // Example: removeBit(1) on 0b1101. The mask is 0b10, and cleared stays 0b1101 because
            // bit 1 was already clear. lowMask is 0b1, so the low part is 0b1. The high part
            // 0b1100 rotated right by one gives 0b110, so bits become 0b111 and false is returned.
            long mask = 1L << index;
            long current = this.bits;
            boolean wasSet = (current & mask) != 0L;
            long cleared = current & ~mask;
            this.bits = cleared;
            long lowMask = mask - 1L;
            // Lower bits stay, higher bits move down by one
            this.bits = cleared & lowMask | Long.rotateRight(~lowMask & cleared, 1);
            LongBitSet nextSet = (LongBitSet) this.next;
            if (nextSet != null) {
                // The removed bit was cleared before the rotate, so bit 63 comes out clear. Bit 0
                // of the next link is then pulled into bit 63 and removed from that link, which
                // shifts the whole chain down by one.
                if (nextSet.getBit(0)) {
                    this.setBit(63);
                }

                ((LongBitSet) this.next).removeBit(0);
            }

            return wasSet;
        }
    }

    public final void insertBit(int index, boolean value) {
        if (index >= 64) {
            this.ensureNext();
            ((LongBitSet) this.next).insertBit(index - 64, value);
        } else {
            long current = this.bits;
            // The top bit falls off when the word shifts left, so it is saved as the carry to
            // insert at position 0 of the next link.
            boolean carry = (current & Long.MIN_VALUE) != 0L;

            // Example: insertBit(1, true) on 0b101. The high part 0b100 shifts to 0b1000 and the
            // low part 0b1 stays, giving 0b1001; setting bit 1 then gives 0b1011.
            long lowMask = (1L << index) - 1L;
            this.bits = (current & ~lowMask) << 1 | current & lowMask;
            if (value) {
                this.setBit(index);
            } else {
                this.clearBit(index);
            }

            // An existing next link is shifted even when the carry is false, so its bits keep
            // their positions within the whole chain.
            if (carry || next != null) {
                this.ensureNext();
                ((LongBitSet) next).insertBit(0, carry);
            }

        }

    }

    @Override
    public final String toString() {
        switch (kind){
            // Later links print first, joined by "xx", so the highest bits lead;
            // Long.toBinaryString drops the leading zeros of each word.
            case 3: return next == null ? Long.toBinaryString(this.bits) : next.toString() + "xx" + Long.toBinaryString(this.bits);
            default: return super.toString();
        }
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {

        // TaskRunnable receives this object and the emitter, with the codes 19, 20 and 21 passed
        // through unchanged. Only kind 1 catches an exception from runInTransaction and forwards
        // it to the emitter.
        switch (kind){
            case 0:
                MyApplication.instance.database.runInTransaction(new TaskRunnable(this, emitter, 19));
                break;
            case 1:
                try {
                    MyApplication.instance.database.runInTransaction(new TaskRunnable(this, emitter, 20));
                } catch (Exception e) {
                    emitter.onError(e);
                }
                break;
            default:
                MyApplication.instance.database.runInTransaction(new TaskRunnable(this, emitter, 21));
        }

    }
}
