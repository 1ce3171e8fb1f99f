/*
 * Shows a tree whose nodes carry their own check state (on, off or mixed) and lets the user toggle
 * several of them, instead of using the JTree selection model. The private root node doubles as
 * the TreeModel: it wraps a CAbsRefTree and builds one CMyTreeNode per record only when Swing
 * first asks for a node's children. Mouse presses and space-key releases go through the root's
 * onChange to the node, which updates itself and its descendants, then calls reset up the parent
 * chain to recompute mixed states. getSelectionList and getAllList walk the loaded nodes and fall
 * back to the CAbsRefTree for branches that were never opened. The shift flag is static, so range
 * selection state is shared by every instance.
 */
package AlnoVel;

import AcData.CRefTreeRec;

import CmData.CAbsRefTree;
import CmData.CRefRec;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public
class
CMultiSelectionTree
extends
CAcTree
{
	private static final long
	serialVersionUID = 1L;

	/**
	 * One of the SELECTMODE_ constants; it is handed to the root on setModel. Any other value is
	 * treated like SELECTMODE_ALL, because each switch on it defaults to true.
	 */
	private byte
	mSelectMode;

	public static final byte
	SELECTMODE_ALL = 1;

	public static final byte
	SELECTMODE_LEAFONLY = 2;

	public static final byte
	SELECTMODE_MODEL = 3;

	/**
	 * Only read when setModel builds the root node, so changing it afterwards takes effect at the
	 * next setModel call.
	 */
	public boolean
	mIsChildMukoWhenNodeSelected	= false;

	/**
	 * Null until a non-null model is set; every accessor below returns null, 0 or does nothing
	 * while it is null.
	 */
	private CMyRootTreeNode
	mRoot;

	/**
	 * Written by the renderer whenever it paints the focused cell and consumed by a space-key
	 * release, which then clears it.
	 */
	private CMyTreeNode
	mHasFocusTreeNode	= null;

	/**
	 * Static, so it is shared by all instances; it is read deep inside node onChange to decide
	 * whether a selection extends to a range of siblings.
	 */
	private static boolean
	isPressShift	= false;

	/**
	 * Only mouse presses and key presses and releases are handled; clicks and releases of the
	 * mouse are ignored, so a toggle happens once per press.
	 */
	public
	CMultiSelectionTree(
		byte	selectMode,
		boolean	isChildMukoWhenNodeSelected )
	{
		super();

		mSelectMode					= selectMode;
		mIsChildMukoWhenNodeSelected= isChildMukoWhenNodeSelected;

		addMouseListener
		(
			new MouseListener()
			{
				public void mouseClicked  (MouseEvent e)	{		}
				public void mouseEntered  (MouseEvent e)	{		}
				public void mouseExited   (MouseEvent e)	{		}
				public void mousePressed  (MouseEvent e)	{ onMousePressed (e); }
				public void mouseReleased (MouseEvent e)	{		}
			}
		);

		addKeyListener
		(
			new KeyListener()
			{
				public void	keyTyped  (KeyEvent e)	{					}
				// Skips repeated key presses while shift is already recorded as held; onKeyPressed
				// only reacts to VK_SHIFT anyway.
				public void	keyPressed(KeyEvent e)	{ if ( ! isPressShift ) onKeyPressed(e);	}
				public void	keyReleased (KeyEvent e) { onKeyReleased (e); }
			}
		);
	}

	/**
	 * Installs the custom renderer before the wrapper model, because the renderer casts the
	 * model's root to CMyRootTreeNode. Each call builds a fresh root, so all earlier check states
	 * are dropped.
	 */
	public void
	setModel( CAbsRefTree model )
	{
		if ( model == null )
		{
			super.setModel( (CAbsRefTree)null );
			return;
		}

		setCellRenderer( mMyCellRenderer );

		mRoot	= new CMyRootTreeNode
					(
						model,
						mSelectMode,
						mIsChildMukoWhenNodeSelected
					);

		super.setModel( mRoot );
	}

	public TreePath
	getPathToRoot( CRefRec rec )
	{
		if ( mRoot == null )	return null;
		return	mRoot.getPathToRoot( rec );
	}

	public Vector
	getAllList()
	{
		if ( mRoot == null )	return null;
		return	mRoot.getAllList();
	}

	public Vector
	getSelectionList()
	{
		if ( mRoot == null )	return null;
		return	mRoot.getSelectionList();
	}

	/**
	 * Each path's last node is toggled rather than forced on, so a node that is already on is
	 * turned off; its collapsed parent is expanded first.
	 */
	public void
	setMySelectionPaths( TreePath[] paths )
	{
		if ( mRoot == null )	return;

		if ( paths != null )
		{
			int n	= paths.length;
			for ( int i = 0; i < n ; ++ i )
			{
				mRoot.setSelected
				(
					paths[ i ].getLastPathComponent(),
					this
				);
			}
			repaint();
		}
	}

	public void
	setMySelectionPath( TreePath path )
	{
		if ( mRoot == null )	return;

		if ( path != null )
		{
			mRoot.setSelected
			(
				path.getLastPathComponent(),
				this
			);
			repaint();
		}
	}

	/**
	 * Records that cannot be found below the root are skipped. Locating a record loads just the
	 * chain of nodes down to it.
	 */
	public void
	setMySelectionPaths( CRefRec[] paths )
	{
		if ( mRoot == null )	return;

		if ( paths == null || paths.length == 0 )	return;

		TreePath	tp;
		int n	= paths.length;
		for ( int i = 0; i < n ; ++ i )
		{
			tp	= mRoot.getPathToRoot( paths[ i ] );
			if ( tp == null )	continue;
			mRoot.setSelected
			(
				tp.getLastPathComponent(),
				this
			);
		}
		repaint();
	}

	public void
	setMySelectionPath( CRefRec path )
	{
		if ( mRoot == null )	return;

		if ( path == null )	return;

		TreePath	tp	= mRoot.getPathToRoot( path );
		if ( tp == null )	return;
		mRoot.setSelected
		(
			tp.getLastPathComponent(),
			this
		);
		repaint();
	}

	/**
	 * Derived from the check states, not from the JTree selection model; it also reports empty
	 * while no model is set.
	 */
	public boolean
	isSelectionEmpty()
	{
		Vector v	= getSelectionList();
		return	v == null || v.size() == 0;
	}

	public int
	getSelectionCount()
	{
		Vector vector	= getSelectionList();

		if ( vector == null || vector.size() == 0 )
			return	0;
		else
			return	vector.size();
	}

	/**
	 * Clears the node check states recursively from the root; the JTree's own selection model is
	 * left untouched and no repaint is issued here.
	 */
	public void
	clearSelection()
	{
		if ( mRoot == null )	return;
		mRoot.clearSelection( mRoot, this );
	}

	/**
	 * Records the shift state from the event itself, so a shift-click extends the selection even
	 * if no shift key event reached this component.
	 */
	private void
	onMousePressed( MouseEvent ev )
	{
		if ( ! isEnabled() )	return;

		isPressShift	= ev.isShiftDown();

		TreePath tp	= getPathForLocation( ev.getX(), ev.getY() );
		if ( tp != null )
		{
			mRoot.onChange( tp.getLastPathComponent(), this );
			repaint();
		}
	}

	/**
	 * A space release toggles the node last painted with focus. Because the field is cleared
	 * afterwards, another space press does nothing until the renderer has painted a focused cell
	 * again.
	 */
	private void
	onKeyReleased( KeyEvent ev )
	{
		if ( ! isEnabled() )	return;

		if ( ev.getKeyCode() == KeyEvent.VK_SPACE &&
				mHasFocusTreeNode != null )
		{
			mRoot.onChange( mHasFocusTreeNode, this );
			repaint();
			mHasFocusTreeNode	= null;
		}

		if ( ev.getKeyCode() == KeyEvent.VK_SHIFT )
			isPressShift	= false;
	}

	private void
	onKeyPressed( KeyEvent ev )
	{
		if ( ev.getKeyCode() == KeyEvent.VK_SHIFT )
			isPressShift	= true;
	}

	/**
	 * Each node owns its own opaque JLabel, and that label is returned as the render component, so
	 * colours and icons persist on the node between paints.
	 */
	protected DefaultTreeCellRenderer
	mMyCellRenderer		= new DefaultTreeCellRenderer()
	{
		private static final long
		serialVersionUID = 1L;

		public Component
		getTreeCellRendererComponent
		(
			JTree	tree,
			Object	value,
			boolean	selected,
			boolean	expanded,
			boolean	leaf,
			int		row,
			boolean	hasFocus
		)
		{
			CMyRootTreeNode	root;
			CMyTreeNode		node;
			// Values that are not tree nodes get a fresh default renderer component and no state
			// is changed.
			if ( ! ( value instanceof CMyTreeNode ) )
				return	new DefaultTreeCellRenderer();

			node	= ( CMyTreeNode )value;

			// The icon is computed from the node's current status on every paint, which keeps it
			// in step after onChange or reset.
			root	= ( CMyRootTreeNode )tree.getModel().getRoot();
			node.mLabel.setIcon( root.getIcon( node ) );

			node.mLabel.setText( node.mMyRec.HyojiMeisho );
			node.mLabel.setFont( tree.getFont() );

			if ( ! tree.isEnabled() )
			{
				node.mLabel.setForeground( Color.gray );
				node.mLabel.setBackground( Color.white );
			}
			else if ( hasFocus )
			{
				node.mLabel.setForeground( Color.white );
				node.mLabel.setBackground( Color.blue );
				// Painting the focused cell is how the tree learns which node the space key should
				// toggle.
				mHasFocusTreeNode	= node;
			}
			else
			{
				node.mLabel.setForeground( Color.black );
				node.mLabel.setBackground( Color.white );
			}

			return	node.mLabel;
		}
	};

	protected DefaultTreeCellRenderer
	getMyCellRenderer()
	{
		return	mMyCellRenderer;
	}

	/**
	 * Serves both as the top node and as the TreeModel. It stores the reference tree, the select
	 * mode and the Muko flag, and passes them to every node call so that nodes do not need to hold
	 * them.
	 */
	private static class
	CMyRootTreeNode
	extends
	CMyTreeNode
	implements
	TreeModel
	{
		private CAbsRefTree	mRefTreeModel;
		private byte		mSelectMode;
		private boolean		mIsChildMukoWhenNodeSelected;

		public
		CMyRootTreeNode
		(
			CAbsRefTree	refTreeModel,
			byte		selectMode,
			boolean		isChildMukoWhenNodeSelected
		)
		{
			super
			(
				( CRefTreeRec )refTreeModel.getRoot(),
				CMyTreeNode.STATUS_OFF
			);
			mRefTreeModel				= refTreeModel;
			mSelectMode					= selectMode;
			mIsChildMukoWhenNodeSelected= isChildMukoWhenNodeSelected;
		}

		protected Vector
		getSelectionList()
		{
			Vector	vector	= new Vector();
			addSelectionList
			(
				vector,
				mRefTreeModel,
				mSelectMode
			);
			return	vector;
		}

		protected Vector
		getAllList()
		{
			Vector	vector	= new Vector();
			addAllList
			(
				vector,
				mRefTreeModel,
				mSelectMode
			);
			return	vector;
		}

		protected void
		onChange( Object node, JTree tree )
		{
			( ( CMyTreeNode )node ).onChange
			(
				mSelectMode,
				mIsChildMukoWhenNodeSelected,
				mRefTreeModel,
				tree
			);
		}

		protected TreePath
		getPathToRoot( CRefRec rec )
		{
			return	getPathToRoot
					(
						rec,
						mRefTreeModel,
						mSelectMode,
						mIsChildMukoWhenNodeSelected
					);
		}

		protected void
		setSelected( Object node, JTree tree )
		{
			( ( CMyTreeNode )node ).setSelected
			(
				mSelectMode,
				mIsChildMukoWhenNodeSelected,
				mRefTreeModel,
				tree
			);
		}

		protected void
		clearSelection( Object node, JTree tree )
		{
			( ( CMyTreeNode )node ).clearSelection
			(
				mSelectMode,
				mIsChildMukoWhenNodeSelected,
				mRefTreeModel,
				tree
			);
		}

		protected ImageIcon
		getIcon( Object node )
		{
			return	( ( CMyTreeNode )node ).getIcon
					(
						mSelectMode,
						mRefTreeModel
					);
		}

		/**
		 * Listeners are not stored, so no model events are ever fired; changes reach the screen
		 * through the repaint, expand and collapse calls made elsewhere.
		 */
		public void addTreeModelListener		( TreeModelListener l ) {	}
		public void removeTreeModelListener		( TreeModelListener l ) {	}
		public void valueForPathChanged ( TreePath p, Object obj ) {	}

		/**
		 * Returning itself makes the wrapper node the visible root row.
		 */
		public Object	getRoot()
		{
			return	this;
		}

		public Object
		getChild( Object parent, int index )
		{
			return	( ( CMyTreeNode )parent ).getChild
					(
						mRefTreeModel,
						index,
						mSelectMode,
						mIsChildMukoWhenNodeSelected
					);
		}

		public int
		getChildCount( Object parent )
		{
			return	( ( CMyTreeNode )parent ).getChildCount
					(
						mRefTreeModel,
						mSelectMode,
						mIsChildMukoWhenNodeSelected
					);
		}

		public boolean
		isLeaf( Object node )
		{
			return	( ( CMyTreeNode )node ).isLeaf
					(
						mRefTreeModel,
						mSelectMode,
						mIsChildMukoWhenNodeSelected
					);
		}

		public int
		getIndexOfChild( Object parent, Object child )
		{
			return	( ( CMyTreeNode )parent ).getIndexOfChild
					(
						mRefTreeModel,
						child,
						mSelectMode,
						mIsChildMukoWhenNodeSelected
					);
		}
	}

	/**
	 * One wrapped record with its check status, its lazily built child list and a link to its
	 * parent. The parent links drive reset and path building.
	 */
	private static class
	CMyTreeNode
	{
		private JLabel
		mLabel;

		/**
		 * Holds STATUS_ON, STATUS_OFF or STATUS_MIX after construction; getIcon returns null for
		 * any other value.
		 */
		private byte
		mStatus = 0;

		private final static byte
		STATUS_ON	= 1;

		private final static byte
		STATUS_OFF	= 2;

		private final static byte
		STATUS_MIX	= 9;

		private CRefTreeRec
		mMyRec;

		/**
		 * Stays null both before children are loaded and when the record has no children.
		 */
		protected Vector
		mChildNodes;

		private CMyTreeNode
		mParentNode;

		/**
		 * Set once the children have been asked for, even if there turn out to be none, so loading
		 * runs at most once per node.
		 */
		private boolean
		mHadGetChild;

		private boolean
		mSelected;

		/**
		 * When true, isLeaf reports a leaf, so Swing shows no expand handle, and the selection
		 * walks stop here. It is set when a selectable node is turned on while the Muko flag is
		 * set.
		 */
		private boolean
		mCompulsoryLeaf;

		public
		CMyTreeNode( CRefTreeRec rec, byte status )
		{
			mMyRec			= rec;
			mHadGetChild	= false;
			mStatus			= status;
			// mSelected and mStatus must agree: mSelected is true exactly when the status is
			// STATUS_ON.
			mSelected		= ( mStatus == STATUS_ON ) ? true : false;

			mLabel	= new JLabel();
			mLabel.setOpaque( true );
		}

		public String
		toString()
		{
			return	mMyRec.HyojiMeisho;
		}

		/**
		 * Expands the parent path so the toggled node becomes visible, then toggles it like a
		 * click.
		 */
		private void
		setSelected
		(
			byte			selectMode,
			boolean			cmb_isChildMukoWhenNodeSelected,
			CAbsRefTree		refTreeModel,
			JTree			tree
		)
		{
			TreePath	tp	= createTreePath( this );
			TreePath	ptp	= tp.getParentPath();

			if ( tp != null )
			{
				if ( ptp != null && tree.isCollapsed( ptp ) )
					tree.expandPath( ptp );
			}

			onChange
			(
				selectMode,
				cmb_isChildMukoWhenNodeSelected,
				refTreeModel,
				tree
			);
		}

		/**
		 * Starts the recursive change at level -1, which becomes 0 for this node. Whether this
		 * node is selectable is captured once and passed to every descendant. Afterwards the
		 * ancestors are recomputed bottom-up.
		 */
		private void
		onChange
		(
			byte			selectMode,
			boolean			cmb_isChildMukoWhenNodeSelected,
			CAbsRefTree		refTreeModel,
			JTree			tree
		)
		{
			onChange
			(
				! mSelected,
				selectMode,
				cmb_isChildMukoWhenNodeSelected,
				refTreeModel,
				tree,
				-1,
				isSelectTaishoNode( selectMode, refTreeModel )
			);

			if ( mParentNode != null )
				mParentNode.reset
				(
					selectMode,
					cmb_isChildMukoWhenNodeSelected,
					refTreeModel
				);
		}

		/**
		 * Sets this node to the given state and, depending on the select mode and the Muko flag,
		 * pushes the same state down to the children. level counts depth from the node that
		 * started the change and limits auto-expansion.
		 */
		private void
		onChange
		(
			boolean			selected,
			byte			selectMode,
			boolean			cmb_isChildMukoWhenNodeSelected,
			CAbsRefTree		refTreeModel,
			JTree			tree,
			int				level,
			boolean			selectTaishoNode
		)
		{
			// Integer.MAX_VALUE marks a clear-all pass; it is left as is so that the level < 1
			// expand test never fires.
			if ( level != Integer.MAX_VALUE )
				level ++;

			mSelected	= selected;
			if ( mSelected )
			{
				mStatus	= STATUS_ON;

				// Shift range: among the parent's loaded children, the siblings strictly between
				// this node and the nearest already-on sibling are turned on too.
				if ( isPressShift )
				{
					if ( mParentNode != null )
					{
						int		selectednodeIndex	= -1,
								nearNodeIndex		= -1;
						// Scanning from index 0, nearNodeIndex keeps the last on sibling before
						// this node; if there is none, the loop runs on to the first on sibling
						// after it. The loop breaks as soon as both indices are known.
						for ( int i = 0; i < mParentNode.mChildNodes.size(); i++ )
						{
							CMyTreeNode	childNode
								= ( CMyTreeNode )mParentNode.mChildNodes.get( i );
							if ( childNode.mMyRec.ID.equals( mMyRec.ID ) )
							{
								selectednodeIndex	= i;
								if ( nearNodeIndex >= 0 )
									break;
							}
							else if ( childNode.mStatus == STATUS_ON )
							{
								nearNodeIndex	= i;
								if ( selectednodeIndex >= 0 )
									break;
							}
						}

						// Example: siblings 0 to 5 with 1 on and 4 clicked give start 2 and end 4,
						// so nodes 2 and 3 are turned on. Both ends are excluded because they are
						// already on.
						if ( nearNodeIndex >= 0 && selectednodeIndex >= 0 )
						{
							int	start,
								end;

							if ( selectednodeIndex  < nearNodeIndex )
							{
								start	= selectednodeIndex + 1;
								end		= nearNodeIndex;
							}
							else
							{
								start	= nearNodeIndex + 1;
								end		= selectednodeIndex;
							}
							for ( int i = start; i < end; i ++ )
							{
								CMyTreeNode	childNode
									= ( CMyTreeNode )mParentNode.mChildNodes.get( i );
								childNode.onChange
								(
									mSelected,
									selectMode,
									cmb_isChildMukoWhenNodeSelected,
									refTreeModel,
									tree,
									level,
									selectTaishoNode
								);
							}
						}
					}
				}
			}
			else
			{
				// A selectable node turned off shows mixed only when the change started on a
				// selectable node, Muko is off and some child is not off. This test reads the
				// children before they are updated below.
				if ( isSelectTaishoNode( selectMode, refTreeModel ) )
				{
					if ( selectTaishoNode && ! cmb_isChildMukoWhenNodeSelected )
					{
						if ( isAllOffChild() )
							mStatus	= STATUS_OFF;
						else
							mStatus	= STATUS_MIX;
					}
					else
						mStatus	= STATUS_OFF;
				}
				else
					mStatus	= STATUS_OFF;
			}

			// With Muko set, a selectable node always passes its state to its children. Without
			// Muko, the state flows down only when the change started on a non-selectable node.
			// Non-selectable nodes always pass their state down.
			if ( isSelectTaishoNode( selectMode, refTreeModel ) )
			{
				if ( cmb_isChildMukoWhenNodeSelected )
				{
					if ( mChildNodes != null && mChildNodes.size() != 0 )
					{
						// Turning on with Muko set makes the node a forced leaf and collapses it,
						// so its children can no longer be seen.
						if ( mStatus == STATUS_ON )
						{
							mCompulsoryLeaf	= true;
							TreePath	tp	= createTreePath( this );
							if ( tp != null )
							{
								if ( tree.isExpanded( tp ) )
									tree.collapsePath( tp );
							}

							int	n	= mChildNodes.size();
							for ( int i = 0; i < n ; ++ i )
							{
								( ( CMyTreeNode )mChildNodes.get( i ) ).onChange
								(
									mSelected,
									selectMode,
									cmb_isChildMukoWhenNodeSelected,
									refTreeModel,
									tree,
									level,
									selectTaishoNode
								);
							}
						}
						else
						{
							mCompulsoryLeaf	= false;
							TreePath	tp	= createTreePath( this );
							if ( tp != null )
							{
								// Only the node that started the change (level 0) is expanded when
								// it is turned off; descendants at level 1 and deeper keep their
								// expansion state.
								if ( tree.isCollapsed( tp ) && level < 1 )
									tree.expandPath( tp );
							}

							int	n	= mChildNodes.size();
							for ( int i = 0; i < n ; ++ i )
							{
								( ( CMyTreeNode )mChildNodes.get( i ) ).onChange
								(
									mSelected,
									selectMode,
									cmb_isChildMukoWhenNodeSelected,
									refTreeModel,
									tree,
									level,
									selectTaishoNode
								);
							}
						}
					}
				}
				else if ( ! selectTaishoNode )
				{
					// Reached when the change started on a non-selectable node; selectable
					// descendants are then switched along with it.
					int	n	= mChildNodes == null ? 0 : mChildNodes.size();
					for ( int i = 0; i < n ; ++ i )
					{
						( ( CMyTreeNode )mChildNodes.get( i ) ).onChange
						(
							mSelected,
							selectMode,
							cmb_isChildMukoWhenNodeSelected,
							refTreeModel,
							tree,
							level,
							selectTaishoNode
						);
					}
				}
			}
			else
			{
				// Non-selectable nodes simply relay the state to every loaded child.
				int	n	= mChildNodes == null ? 0 : mChildNodes.size();
				for ( int i = 0; i < n ; ++ i )
				{
					( ( CMyTreeNode )mChildNodes.get( i ) ).onChange
					(
						mSelected,
						selectMode,
						cmb_isChildMukoWhenNodeSelected,
						refTreeModel,
						tree,
						level,
						selectTaishoNode
					);
				}
			}

			mLabel.setIcon( getIcon( selectMode, refTreeModel ) );
		}

		/**
		 * Decides whether this node itself can carry a selection under the current mode. In
		 * leaf-only mode it asks the reference model until the children are loaded, then uses the
		 * loaded list.
		 */
		private boolean
		isSelectTaishoNode( byte selectMode, CAbsRefTree refTreeModel )
		{
			boolean	ret;

			switch ( selectMode )
			{
				case SELECTMODE_ALL:

					ret	= true;
					break;

				case SELECTMODE_LEAFONLY:

					// Before loading, the model's child count decides whether the node is a leaf,
					// without creating any child nodes.
					if ( ! mHadGetChild )
					{
						ret	= refTreeModel.getChildCount( mMyRec ) == 0;
					}
					else
					{
						if ( mChildNodes == null || mChildNodes.size() == 0 )
							ret	= true;
						else
							ret	= false;
					}
					break;

				case SELECTMODE_MODEL:

					ret	= refTreeModel.isSelectTaishoNode( mMyRec );
					break;

				default:

					ret	= true;
					break;
			}

			return	ret;
		}

		/**
		 * Same rule as isSelectTaishoNode, applied to a bare record for branches that have no
		 * nodes yet.
		 */
		private static boolean
		isSelectTaishoRec
		(
			CRefRec			rec,
			CAbsRefTree		refTreeModel,
			byte			selectMode
		)
		{
			boolean	ret;
			switch ( selectMode )
			{
				case SELECTMODE_ALL:

					ret	= true;
					break;

				case SELECTMODE_LEAFONLY:

					ret	= refTreeModel.getChildCount( rec ) == 0;
					break;

				case SELECTMODE_MODEL:

					ret	= refTreeModel.isSelectTaishoNode( rec );
					break;

				default:

					ret	= true;
					break;
			}

			return	ret;
		}

		/**
		 * Recomputes this node from its children after a descendant changed, then repeats the same
		 * step for its parent, up to the root.
		 */
		private void
		reset
		(
			byte			selectMode,
			boolean			cmb_isChildMukoWhenNodeSelected,
			CAbsRefTree		treeModel
		)
		{
			if ( isSelectTaishoNode( selectMode, treeModel ) )
			{
				if ( ! mSelected )
				{
					// A selectable node that is not itself selected cannot be on. All children on
					// gives STATUS_MIX; all off gives STATUS_OFF.
					byte	status	= getChildStatus();
					if ( status == STATUS_OFF || status == STATUS_MIX )
						mStatus	= status;
					else
						mStatus	= STATUS_MIX;
				}
			}
			else
			{
				mStatus	= getChildStatus();
			}

			// For non-selectable nodes this turns the node on when every child is on, so the
			// selection lists then descend through it.
			mSelected	= ( mStatus == STATUS_ON ) ? true : false;
			mLabel.setIcon( getIcon( selectMode, treeModel ) );

			if ( mParentNode != null )
				mParentNode.reset
				(
					selectMode,
					cmb_isChildMukoWhenNodeSelected,
					treeModel
				);
		}

		/**
		 * Combines the children's statuses: all equal gives that status; any mixed child or any
		 * difference gives STATUS_MIX. Example: ON, ON, OFF gives MIX. With no loaded children the
		 * node keeps its own status.
		 */
		private byte
		getChildStatus()
		{
			byte	status	= 0,
					st;
			int		n		= mChildNodes == null ? 0 : mChildNodes.size();
			for ( int i = 0; i < n; i ++ )
			{
				st	= ( ( CMyTreeNode )mChildNodes.get( i ) ).mStatus;

				if ( st == STATUS_MIX )
				{
					status	= STATUS_MIX;
					break;
				}

				if ( status == 0 || status == st )
					status	= st;
				else
				{
					status	= STATUS_MIX;
					break;
				}
			}
			if ( status == 0 )
				status	= mStatus;

			return	status;
		}

		/**
		 * Chooses one of four check images from the status, and for selectable nodes also from
		 * whether any child is not off.
		 */
		private ImageIcon
		getIcon( byte selectMode, CAbsRefTree treeModel )
		{
			ImageIcon	icon;

			switch ( mStatus )
			{
				case	STATUS_ON:

					if ( mCompulsoryLeaf )
					{
						icon	= CAcConstant.IMAGE_CHECK_2ON;
					}
					else
					{
						// An on node that still has on or mixed children, or that is a forced
						// leaf, gets the 2ON image, otherwise the plain on image.
						if (
								isSelectTaishoNode( selectMode, treeModel ) &&
								! isAllOffChild()
							)
							icon	= CAcConstant.IMAGE_CHECK_2ON;
						else
							icon	= CAcConstant.IMAGE_CHECK_ON;
					}
					break;

				case	STATUS_OFF:

					// An off selectable node with some child not off shows the mixed image,
					// although its status stays STATUS_OFF.
					if (
							isSelectTaishoNode( selectMode, treeModel ) &&
							! isAllOffChild()
						)
						icon	= CAcConstant.IMAGE_CHECK_MIX;
					else
						icon	= CAcConstant.IMAGE_CHECK_OFF;
					break;

				case	STATUS_MIX:

					icon	= CAcConstant.IMAGE_CHECK_MIX;
					break;

				default:

					icon	= null;
					break;
			}
			return	icon;
		}

		/**
		 * Returns true when there are no loaded children.
		 */
		private boolean
		isAllOffChild()
		{
			boolean	ret	= true;
			int		n	= mChildNodes == null ? 0 : mChildNodes.size();
			for ( int i = 0; i < n ; ++ i )
			{
				if ( ( ( CMyTreeNode )mChildNodes.get( i ) ).mStatus !=
						STATUS_OFF )
				{
					ret	= false;
					break;
				}
			}

			return	ret;
		}

		private void
		prepareChildNodes
		(
			CAbsRefTree	refTreeModel,
			byte		selectMode,
			boolean		isChildMukoWhenNodeSelected
		)
		{
			if ( ! mHadGetChild )
				createChildNodes
				(
					refTreeModel,
					selectMode,
					isChildMukoWhenNodeSelected
				);
		}

		private void
		addSelectChildList
		(
			Vector vector,
			CAbsRefTree refTreeModel,
			byte		selectMode
		)
		{
			int	n	= mChildNodes == null ? 0 : mChildNodes.size();
			for ( int i = 0; i < n; i ++ )
			{
				( ( CMyTreeNode )mChildNodes.get( i ) ).addSelectionList
				(
					vector,
					refTreeModel,
					selectMode
				);
			}
		}

		private void
		addAllChildList
		( Vector vector, CAbsRefTree refTreeModel, byte selectMode )
		{
			int	n	= mChildNodes == null ? 0 : mChildNodes.size();
			for ( int i = 0; i < n; i ++ )
			{
				( ( CMyTreeNode )mChildNodes.get( i ) ).addAllList
				(
					vector,
					refTreeModel,
					selectMode
				);
			}
		}

		/**
		 * Collects the records of selected selectable nodes in depth-first order. A non-selectable
		 * branch that is on or mixed but never loaded is expanded through the reference model, and
		 * every selectable record below it is added.
		 */
		protected void
		addSelectionList
		( Vector vector, CAbsRefTree refTreeModel, byte selectMode )
		{
			if ( isSelectTaishoNode( selectMode, refTreeModel ) )
			{
				if ( mSelected )
					vector.add( mMyRec );

				// Unloaded children and children under a forced leaf are not visited, so only the
				// node itself counts for that branch.
				if ( ! mHadGetChild || mCompulsoryLeaf )
					return;

				addSelectChildList( vector, refTreeModel, selectMode );
			}
			else
			{
				// Off non-selectable branches are skipped entirely, because no descendant of them
				// can be on.
				if ( mSelected || ( mStatus == STATUS_MIX ) )
				{
					if ( mHadGetChild )
						addSelectChildList( vector, refTreeModel, selectMode );
					else
					{
						int	n_	= refTreeModel.getChildCount( mMyRec );
						for ( int i = 0; i < n_ ; ++ i )
							addListFromRefTreeModel
							(
								vector,
								( CRefRec )refTreeModel.getChild( mMyRec, i ),
								refTreeModel,
								selectMode
							);
					}
				}
			}
		}

		/**
		 * Adds every selectable record in the subtree, the given record first and then its
		 * descendants depth-first, reading only the reference model.
		 */
		private static void
		addListFromRefTreeModel
		(
			Vector			vector,
			CRefRec			rec,
			CAbsRefTree		refTreeModel,
			byte			selectMode
		)
		{
			if ( isSelectTaishoRec( rec, refTreeModel, selectMode ) )
				vector.add( rec );

			int	n	= refTreeModel.getChildCount( rec );
			for ( int i = 0; i < n ; ++ i )
				addListFromRefTreeModel
				(
					vector,
					( CRefRec )refTreeModel.getChild( rec, i ),
					refTreeModel,
					selectMode
				);
		}

		/**
		 * Same walk as addSelectionList, but it adds every selectable record regardless of its
		 * state.
		 */
		protected void
		addAllList
		( Vector vector, CAbsRefTree refTreeModel, byte selectMode )
		{
			int	n;
			if ( isSelectTaishoNode( selectMode, refTreeModel ) )
			{
				vector.add( mMyRec );

				if ( ! mHadGetChild || mCompulsoryLeaf )
					return;

				addAllChildList( vector, refTreeModel, selectMode );
			}
			else
			{
				if ( mHadGetChild )
					addAllChildList( vector, refTreeModel, selectMode );
				else
				{
					n	= refTreeModel.getChildCount( mMyRec );
					for ( int i = 0; i < n ; ++ i )
						addListFromRefTreeModel
						(
							vector,
							( CRefRec )refTreeModel.getChild( mMyRec, i ),
							refTreeModel,
							selectMode
						);
				}
			}
		}

		/**
		 * Builds the path root first. Example: node C under B under root R gives [C], then [B, C]
		 * when B inserts itself at the front, then [R, B, C].
		 */
		private static TreePath
		createTreePath( CMyTreeNode lastNode )
		{
			Vector	vector	= new Vector();
			vector.add( lastNode );

			if ( lastNode.mParentNode != null )
				lastNode.mParentNode.addTreePath( vector );

			Object oa[]		= new Object[ vector.size() ];
			return	new TreePath( vector.toArray( oa ) );
		}

		private void
		addTreePath( Vector vector )
		{
			vector.add( 0, this );
			if ( mParentNode != null )	mParentNode.addTreePath( vector );
		}

		/**
		 * Turns this node off, then clears each loaded child. A node left mixed whose children all
		 * ended up off is set to off, and its icon is refreshed.
		 */
		private void
		clearSelection
		(
			byte			selectMode,
			boolean			cmb_isChildMukoWhenNodeSelected,
			CAbsRefTree		refTreeModel,
			JTree			tree
		)
		{
				// Integer.MAX_VALUE stops onChange from expanding any node during the clear.
				onChange
				(
					false,
					selectMode,
					cmb_isChildMukoWhenNodeSelected,
					refTreeModel,
					tree,
					Integer.MAX_VALUE,
					isSelectTaishoNode( selectMode, refTreeModel )
				);

				int	n	= mChildNodes == null ? 0 : mChildNodes.size();
				for ( int i = 0; i < n; i ++ )
				{
					( ( CMyTreeNode )mChildNodes.get( i ) ).clearSelection
							(
								selectMode,
								cmb_isChildMukoWhenNodeSelected,
								refTreeModel,
								tree
							);
				}

				if ( mStatus == STATUS_MIX && isAllOffChild() )
				{
					mStatus	= STATUS_OFF;
					mLabel.setIcon( getIcon( selectMode, refTreeModel ) );
				}
		}

		protected Object
		getChild
		( CAbsRefTree refTreeModel, int index, byte selectMode, boolean isChildMukoWhenNodeSelected )
		{
			if ( ! mHadGetChild )
				prepareChildNodes(
									refTreeModel,
									selectMode,
									isChildMukoWhenNodeSelected
								);
			return	mChildNodes == null ? null : mChildNodes.get( index );
		}

		protected int
		getChildCount
		( CAbsRefTree refTreeModel, byte selectMode, boolean isChildMukoWhenNodeSelected )
		{
			if ( ! mHadGetChild )
				prepareChildNodes(
									refTreeModel,
									selectMode,
									isChildMukoWhenNodeSelected
								);
			return	mChildNodes == null ? 0 : mChildNodes.size();
		}

		/**
		 * A forced leaf reports true even when it has children, which hides them from the tree.
		 */
		protected boolean
		isLeaf
		( CAbsRefTree refTreeModel, byte selectMode, boolean isChildMukoWhenNodeSelected )
		{
			if ( ! mHadGetChild )
				prepareChildNodes(
									refTreeModel,
									selectMode,
									isChildMukoWhenNodeSelected
								);
			if ( mCompulsoryLeaf )	return	true;
			return	mChildNodes == null ? true : mChildNodes.size() == 0;
		}

		protected int
		getIndexOfChild
		( CAbsRefTree refTreeModel, Object child, byte selectMode, boolean isChildMukoWhenNodeSelected )
		{
			if ( ! mHadGetChild )
				prepareChildNodes(
									refTreeModel,
									selectMode,
									isChildMukoWhenNodeSelected
								);
			return	mChildNodes == null ? -1 : mChildNodes.indexOf( child );
		}

		/**
		 * Builds one node per reference child, in model order, each pointing back to this node.
		 */
		protected void
		createChildNodes
			( CAbsRefTree refTreeModel, byte selectMode, boolean isChildMukoWhenNodeSelected )
		{
			if ( mHadGetChild )
				return;

			mHadGetChild	= true;

			int	n	= refTreeModel.getChildCount( mMyRec );
			if ( n == 0 )	return;

			mChildNodes		= new Vector();

			CRefTreeRec	rec;
			CMyTreeNode	node;
			for ( int i = 0; i < n; i ++ )
			{
				rec	= ( CRefTreeRec )refTreeModel.getChild( mMyRec, i );
				// New children inherit the parent's current status, so a branch that was on before
				// it was opened shows its children as on.
				node	= new CMyTreeNode
							(
								rec,
								mStatus
							);
				node.mParentNode	= this;
				mChildNodes.add( node );
			}

			// A selectable node that is already on under Muko becomes a forced leaf as soon as its
			// children exist.
			if (
					isSelectTaishoNode( selectMode, refTreeModel ) &&
					isChildMukoWhenNodeSelected &&
					mStatus == STATUS_ON
				)
				mCompulsoryLeaf	= true;
		}

		/**
		 * Finds or creates the node for rec below this node and returns its path. Loaded subtrees
		 * are searched node by node; otherwise the reference model is searched and only the chain
		 * of nodes leading to the record is built.
		 */
		protected TreePath
			getPathToRoot( CRefRec rec, CAbsRefTree refTreeModel, byte selectMode, boolean isChildMukoWhenNodeSelected )
		{
			if ( mMyRec.equals( rec ) )
				return	createTreePath( this );

			int	n;

			if ( ! mHadGetChild )
			{
				Vector	v	= new Vector();
				// v receives the records from this node's child down to rec, in order; it stays
				// empty when rec is not below this node.
				findRecFromRefTreeModel
				(
					rec,
					mMyRec,
					refTreeModel,
					v
				);

				if ( v.size() != 0 )
				{
					prepareChildNodes
					(
						refTreeModel,
						selectMode,
						isChildMukoWhenNodeSelected
					);
					CMyTreeNode	node	= this;
					n	= v.size();
					for ( int i = 0 ; i < n; ++ i )
						node	= node.createTargetChildNodes
									(
										( CRefRec )v.get( i ),
										refTreeModel,
										selectMode,
										isChildMukoWhenNodeSelected
									);

					return			createTreePath( node );
				}
			}
			else
			{
				n	= mChildNodes == null ? 0 : mChildNodes.size();

				TreePath	tp;
				for ( int i = 0; i < n; i ++ )
				{
					tp	= ( ( CMyTreeNode )mChildNodes.get( i ) ).getPathToRoot
						(
							rec,
							refTreeModel,
							selectMode,
							isChildMukoWhenNodeSelected
						);

					if ( tp != null )	return	tp;
				}
			}
			return	null;
		}

		/**
		 * Returns the loaded child whose record equals rec after loading that child's own
		 * children, so the next step down can find its children.
		 */
		private CMyTreeNode
		createTargetChildNodes(
			CRefRec						rec,
			CAbsRefTree					refTreeModel,
			byte						selectMode,
			boolean						isChildMukoWhenNodeSelected
		)
		{
			int						n	= mChildNodes.size();

			CMyTreeNode				node;
			for ( int i = 0; i < n; i ++ )
			{
				node	= ( CMyTreeNode )mChildNodes.get( i );
				if ( node.mMyRec.equals( rec ) )
				{
					node.prepareChildNodes
							(
								refTreeModel,
								selectMode,
								isChildMukoWhenNodeSelected
							);
					return	node;
				}
			}
			return	null;
		}

		/**
		 * Depth-first search that fills v on the way back up. Example: R with children A and B, B
		 * with child C; searching for C finds nothing under A, finds C under B giving [C], and
		 * then the loop at B adds B to give [B, C].
		 */
		private void
		findRecFromRefTreeModel
		(
			CRefRec rec,
			CRefRec parentRec,
			CAbsRefTree refTreeModel,
			Vector v
		)
		{
			Vector	childs	= refTreeModel.getChilds( parentRec );
			int		n		= childs == null ? 0 : childs.size();
			CRefTreeRec
					rec_;

			for ( int i = 0; i < n; i ++ )
			{
				rec_	= ( CRefTreeRec )childs.get( i );
				if ( rec_.equals( rec ) )
				{
					v.add( 0, rec_ );
					return;
				}

				findRecFromRefTreeModel
				(
					rec,
					rec_,
					refTreeModel,
					v
				);

				if ( v.size() != 0 )
				{
					v.add( 0, rec_ );
					return;
				}
			}
		}
	}
}
