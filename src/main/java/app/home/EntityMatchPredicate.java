package app.home;

import com.pelvalin.notefairy.EditCollectionActivity;

import entity.CollectionEntity;
import entity.TodoItem;

import java.util.function.Predicate;

public final class EntityMatchPredicate implements Predicate {
   public final int kind;
   public final Object target;

   public EntityMatchPredicate(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final boolean test(Object value) {
      switch(kind) {
         case 0: {
            TodoItem expected = (TodoItem)target;
            TodoItem candidate = (TodoItem)value;
            return candidate.id == expected.id;
         }
         case 1: {
            TodoItem expected = (TodoItem)target;
            TodoItem candidate = (TodoItem)value;
            return candidate.id == expected.id;
         }
         default: {
            CollectionEntity collection = (CollectionEntity)target;
            Long todoId = (Long)value;
            return !collection.getTodos().contains(todoId);
         }
      }
   }
}
