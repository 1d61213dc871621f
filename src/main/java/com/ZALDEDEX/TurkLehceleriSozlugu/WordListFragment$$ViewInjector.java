/*
 * Puts the six views of WordListFragment's layout into the fragment's fields and clears them
 * again. inject looks up each id under the given source with findRequiredView, which raises an
 * error quoting the field description if the view is absent. It then casts the view to the field's
 * declared type. reset sets the same six fields back to null.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.twotoasters.jazzylistview.JazzyListView;

public class WordListFragment$$ViewInjector<T extends WordListFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the root view that WordListFragment.onCreateView passes in. The quoted string in
   * each call only labels the error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_character_list_one, "field 'rvCharacterListOne'");
    target.rvCharacterListOne = finder.castView(view, R.id.rv_character_list_one, "field 'rvCharacterListOne'");
    view = finder.findRequiredView(source, R.id.lv_word, "field 'lvWord'");
    target.lvWord = finder.castView(view, R.id.lv_word, "field 'lvWord'");
    view = finder.findRequiredView(source, R.id.rv_character_list_two, "field 'rvCharacterListTwo'");
    target.rvCharacterListTwo = finder.castView(view, R.id.rv_character_list_two, "field 'rvCharacterListTwo'");
    view = finder.findRequiredView(source, R.id.rv_character_list_three, "field 'rvCharacterListThree'");
    target.rvCharacterListThree = finder.castView(view, R.id.rv_character_list_three, "field 'rvCharacterListThree'");
    view = finder.findRequiredView(source, R.id.rv_character_list_page, "field 'rvCharacterListPage'");
    target.rvCharacterListPage = finder.castView(view, R.id.rv_character_list_page, "field 'rvCharacterListPage'");
    view = finder.findRequiredView(source, R.id.tv_language_name, "field 'tvLanguageName'");
    target.tvLanguageName = finder.castView(view, R.id.tv_language_name, "field 'tvLanguageName'");
  }

  /**
   * Runs through ButterKnife.reset in WordListFragment.onDestroyView, so from then on these fields
   * are null.
   */
  @Override public void reset(T target) {
    target.rvCharacterListOne = null;
    target.lvWord = null;
    target.rvCharacterListTwo = null;
    target.rvCharacterListThree = null;
    target.rvCharacterListPage = null;
    target.tvLanguageName = null;
  }
}
